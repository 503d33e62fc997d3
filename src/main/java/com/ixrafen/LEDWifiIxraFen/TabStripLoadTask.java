/*
 * Queries the device's settings off the main thread, using the address passed to execute. On the
 * main thread it closes the progress dialog and updates the header power switch from the result.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;

import com.ixrafen.LEDWifiIxraFen.network.protocol.ByteSettings;
import com.ixrafen.LEDWifiIxraFen.net.Result;
import com.ixrafen.LEDWifiIxraFen.b.command.PowerCommands;
import com.ixrafen.LEDWifiIxraFen.b.command.TimerCommands;

/**
 * AsyncTask that queries the device's current settings.
 */
final class TabStripLoadTask extends AsyncTask {

    final TabStripActivity activity;

    TabStripLoadTask(TabStripActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... addrs) {
        String address = (String) addrs[0];
        // Protocol type 1 uses the power-command query; every other value falls back to the
        // alternate timer-command query.
        if (activity.protocolType == 1) {
            return PowerCommands.queryDeviceInfo(address);
        }
        return TimerCommands.queryDeviceInfoAlt(address);
    }

    @Override
    protected final void onPostExecute(Object result) {
        Result answer = (Result) result;
        activity.dismissProgressDialog();
        // Only result code 0 is trusted to carry data. The payload is cast to ByteSettings, so
        // both query paths must return that type on success.
        if (answer.getCode() == 0) {
            activity.getHeadView().setPowerState(((ByteSettings) answer.getData()).getEnabled());
        }
        super.onPostExecute(answer);
    }
}
