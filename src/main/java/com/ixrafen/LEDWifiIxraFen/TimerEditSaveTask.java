/*
 * Encodes the timer list for the device family and sends it to every address off the main thread.
 * Afterwards it closes the dialog and finishes the editor with result 1.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;

import com.ixrafen.LEDWifiIxraFen.b.command.CommandBuilder;
import com.ixrafen.LEDWifiIxraFen.b.command.ChecksumCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;

import java.util.ArrayList;

import smb.util.HexUtil;

/**
 * AsyncTask that sends the timer list to the devices.
 */
final class TimerEditSaveTask extends AsyncTask {

    final TimerEditActivity activity;
    private final ArrayList timers;
    private final String[] addresses;

    TimerEditSaveTask(TimerEditActivity activity, ArrayList timers, String[] addresses) {
        this.activity = activity;
        this.timers = timers;
        this.addresses = addresses;
    }

    /**
     * The encoding is chosen in a fixed order: the protocol type is checked first, then the device
     * type. A device with protocol type 1 or 2 therefore uses its protocol encoding whatever its
     * device type is.
     */
    private Boolean sendTimeSettings() {
        DeviceManager manager = DeviceManager.getInstance();
        // Protocol type 2 uses the plain command builder.
        if (activity.protocolType == 2) {
            byte[] cmd = CommandBuilder.getTimerListCommand(timers);
            String logMsg = new StringBuilder("Set Time:").append(HexUtil.toHexString(cmd)).toString();
            manager.sendToMany(addresses, cmd);
        } else if (activity.protocolType == 1) {
            byte[] cmd = ChecksumCommandBuilder.getTimerListCommand(timers);
            String logMsg = new StringBuilder("Set Time:").append(HexUtil.toHexString(cmd)).toString();
            manager.sendToMany(addresses, cmd);
        } else if (activity.deviceType == 21 || activity.deviceType == 131 || activity.deviceType == 37) {
            byte[] cmd = LedCommandBuilder.getTimerCommand(timers);
            String logMsg = new StringBuilder("Set Time:").append(HexUtil.toHexString(cmd)).toString();
            manager.sendToMany(addresses, cmd);
        } else {
            byte[] cmd = LedCommandBuilder.getTimerSwitchCommand(timers, false);
            String logMsg = new StringBuilder("Set Time:").append(HexUtil.toHexString(cmd)).toString();
            manager.sendToMany(addresses, cmd);
        }

        // A one-second pause follows the send. An interrupt is swallowed and only ends the wait
        // early.
        try {
            Thread.sleep(1000L);
        } catch (InterruptedException ignored) {
        }

        // The result is always true, so the editor is always finished after the send.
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
