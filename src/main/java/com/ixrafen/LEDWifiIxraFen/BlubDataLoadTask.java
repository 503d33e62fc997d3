/*
 * Queries a device's configuration off the UI thread for TabCCTBlubActivity and, back on the UI
 * thread, dismisses the progress dialog before checking the result; on code 0 it shows the
 * returned enabled flag as the header's power state and then tells the activity the status has
 * loaded.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;

import com.ixrafen.LEDWifiIxraFen.net.Result;
import com.ixrafen.LEDWifiIxraFen.b.command.QueryCommands;
import com.ixrafen.LEDWifiIxraFen.network.protocol.LedColorSettings;

final class BlubDataLoadTask extends AsyncTask {
    final TabCCTBlubActivity activity;

    BlubDataLoadTask(TabCCTBlubActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... data) {
        // The first param is the device id.
        String id = (String) data[0];
        // Runs on the background thread; data[0] must be the String id or the cast throws.
        return QueryCommands.queryConfig(id);
    }

    @Override
    protected void onPostExecute(Object response) {
        Result result = (Result) response;
        activity.dismissProgressDialog();
        // Any other code does nothing beyond the dismissal above, so no error is shown.
        switch (result.getCode()) {
        case 0:
            LedColorSettings settings = (LedColorSettings) result.getData();
            activity.getHeadView().setPowerState(settings.getEnabled());
            TabCCTBlubActivity.onStatusLoaded();
            break;
        }
        super.onPostExecute(result);
    }
}
