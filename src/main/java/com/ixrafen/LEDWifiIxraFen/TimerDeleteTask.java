/*
 * Background task that writes the timer list to every device key and then reloads it. deleteTimers
 * picks a command builder from the activity's protocolType and deviceType, sends the bytes with
 * DeviceManager.sendToMany, waits one second and reports true. onPostExecute then closes the
 * progress dialog and reloads the timers from the first address.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;

import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.b.command.ChecksumCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.b.command.CommandBuilder;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;

import java.util.ArrayList;

import smb.util.HexUtil;

final class TimerDeleteTask extends AsyncTask {
    final TimerListActivity activity;
    private final ArrayList timers;
    private final String[] keys;

    TimerDeleteTask(TimerListActivity activity, ArrayList timers, String[] keys) {
        super();
        this.activity = activity;
        this.timers = timers;
        this.keys = keys;
    }

    private Boolean deleteTimers() {
        DeviceManager manager = DeviceManager.getInstance();
        byte[] bytes;
        // Protocol types 2 and 1 each have their own builder. Otherwise, device types 21, 131 and
        // 37 get getTimerCommand, and every other device type gets a timer switch command with
        // false.
        if (activity.protocolType == 2) {
            bytes = CommandBuilder.getTimerListCommand(timers);
        } else if (activity.protocolType == 1) {
            bytes = ChecksumCommandBuilder.getTimerListCommand(timers);
        } else if (activity.deviceType != 21 && activity.deviceType != 131 && activity.deviceType != 37) {
            bytes = LedCommandBuilder.getTimerSwitchCommand(timers, false);
        } else {
            bytes = LedCommandBuilder.getTimerCommand(timers);
        }
        String log = "deleteItemAnsy:" + HexUtil.toHexString(bytes);
        manager.sendToMany(keys, bytes);
        // An interrupted sleep is ignored and the result is still true, so the reload in
        // onPostExecute always runs.
        try {
            Thread.sleep(1000L);
        } catch (InterruptedException ignored) {
        }
        return true;
    }

    @Override protected final Object doInBackground(Object... params) {
        return deleteTimers();
    }

    @Override protected final void onPostExecute(Object response) {
        Boolean success = (Boolean) response;
        activity.self.dismissProgressDialog();
        if (success) {
            activity.loadTimersBle(activity.addresses[0]);
        }
        super.onPostExecute(success);
    }
}
