/*
 * Sends the timer list to every given lamp-holder address in one command off the main thread.
 * Afterwards it closes the dialog and finishes the editor with result 1.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;

import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;

import java.util.ArrayList;

import smb.util.HexUtil;

/**
 * AsyncTask that sends the timer list to the lamp holder devices.
 */
final class TimerEditLampHolderSaveTask extends AsyncTask {

    final TimerEditLampHolderActivity activity;
    private final ArrayList timers;
    private final String[] addresses;

    TimerEditLampHolderSaveTask(TimerEditLampHolderActivity activity, ArrayList timers, String[] addresses) {
        this.activity = activity;
        this.timers = timers;
        this.addresses = addresses;
    }

    private Boolean sendTimeSettings() {
        DeviceManager manager = DeviceManager.getInstance();
        // The timer list is encoded with the switch-command builder; the flag is passed as false.
        byte[] cmd = LedCommandBuilder.getTimerSwitchCommand(timers, false);
        String logMsg = new StringBuilder("Set Time:").append(HexUtil.toHexString(cmd)).toString();
        manager.sendToMany(addresses, cmd);

        // A one-second pause after sending keeps the task running before the editor closes. An
        // interrupt only shortens the wait.
        try {
            Thread.sleep(1000L);
        } catch (InterruptedException ignored) {
        }

        // The only path returns true, so onPostExecute always reaches the finish branch.
        return Boolean.valueOf(true);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return sendTimeSettings();
    }

    @Override
    protected final void onPostExecute(Object result) {
        Boolean success = (Boolean) result;
        activity.self.dismissProgressDialog();
        if (success.booleanValue()) {
            activity.self.setResult(1);
            activity.self.finish();
        }
        super.onPostExecute(success);
    }
}
