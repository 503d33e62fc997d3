/*
 * Runs a configuration query for one device in the background on behalf of TabCCTALLActivity; on
 * the UI thread the progress dialog is closed first, then a code-0 result sets the header's power
 * state from the settings' enabled flag and signals that the status has loaded.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;

import com.ixrafen.LEDWifiIxraFen.net.Result;
import com.ixrafen.LEDWifiIxraFen.b.command.QueryCommands;
import com.ixrafen.LEDWifiIxraFen.network.protocol.LedColorSettings;

/**
 * This class represents an async task for loading the data of
 * {@link TabCCTALLActivity}.
 */
final class CctAllDataLoadTask extends AsyncTask {
    final TabCCTALLActivity activity;

    CctAllDataLoadTask(TabCCTALLActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... data) {
        // The first param is the device id.
        String id = (String) data[0];
        // data[0] must be a String device id; a missing or non-String argument throws here.
        return QueryCommands.queryConfig(id);
    }

    @Override
    protected void onPostExecute(Object response) {
        Result result = (Result) response;
        activity.dismissProgressDialog();
        // Only code 0 is handled; every other code leaves the screen unchanged.
        switch (result.getCode()) {
        case 0:
            LedColorSettings settings = (LedColorSettings) result.getData();
            activity.getHeadView().setPowerState(settings.getEnabled());
            TabCCTALLActivity.onStatusLoaded();
            break;
        }
        super.onPostExecute(result);
    }
}
