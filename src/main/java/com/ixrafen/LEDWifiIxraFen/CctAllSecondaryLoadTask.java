/*
 * Loads device information for TabCCTALLActivity through the alternate timer query on a background
 * thread, then on the UI thread dismisses the progress dialog and, for code 0, hands the
 * ByteSettings to showDeviceStatus; unlike CctAllDataLoadTask it touches neither the power state
 * nor the loaded signal.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;

import com.ixrafen.LEDWifiIxraFen.net.Result;
import com.ixrafen.LEDWifiIxraFen.b.command.TimerCommands;
import com.ixrafen.LEDWifiIxraFen.network.protocol.ByteSettings;

/**
 * This class represents an async task for loading the secondary data of
 * {@link TabCCTALLActivity}.
 */
final class CctAllSecondaryLoadTask extends AsyncTask {
    final TabCCTALLActivity activity;

    CctAllSecondaryLoadTask(TabCCTALLActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... data) {
        // The first param is the device id.
        String id = (String) data[0];
        // data[0] is cast to the String device id.
        return TimerCommands.queryDeviceInfoAlt(id);
    }

    @Override
    protected void onPostExecute(Object response) {
        Result result = (Result) response;
        activity.dismissProgressDialog();
        // Codes other than 0 are silently ignored after the dialog is dismissed.
        switch (result.getCode()) {
        case 0:
            ByteSettings settings = (ByteSettings) result.getData();
            TabCCTALLActivity.showDeviceStatus(activity, settings);
            break;
        }
        super.onPostExecute(result);
    }
}
