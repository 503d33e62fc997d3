/*
 * Runs the status query off the UI thread, using the address passed to execute. On a zero result
 * code the reply's ExtendedChannelSettings data sets the RGBW bulb screen's power switch and is
 * applied through applyReport.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;

import com.ixrafen.LEDWifiIxraFen.net.Result;
import com.ixrafen.LEDWifiIxraFen.b.command.QueryCommands;
import com.ixrafen.LEDWifiIxraFen.network.protocol.ExtendedChannelSettings;

final class RgbwBlubLoadTask extends AsyncTask {
    final TabRGBWBlubActivity activity;

    RgbwBlubLoadTask(TabRGBWBlubActivity activity) { this.activity = activity; }

    @Override
    protected final Object doInBackground(Object... params) {
        // This query yields ExtendedChannelSettings, not the ByteSettings returned by the detail
        // task's timer query.
        return QueryCommands.queryStatus((String) params[0]);
    }

    @Override
    protected final void onPostExecute(Object result) {
        Result r = (Result) result;
        activity.dismissProgressDialog();
        // A non-zero code only closes the dialog.
        if (r.getCode() == 0) {
            activity.getHeadView().setPowerState(((ExtendedChannelSettings) r.getData()).getEnabled());
            activity.applyReport((ExtendedChannelSettings) r.getData());
        }
        super.onPostExecute(r);
    }
}
