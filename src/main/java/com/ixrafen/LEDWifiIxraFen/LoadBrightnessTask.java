/*
 * Background query that sends QueryCommands.queryClockTime to the device at args[0]. On the UI
 * thread it dismisses the progress dialog and passes the reply, cast to DeviceSettings, to
 * CtrlLEDBrightnessActivity.onBrightnessReport.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;

import com.ixrafen.LEDWifiIxraFen.net.Result;
import com.ixrafen.LEDWifiIxraFen.b.command.QueryCommands;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceSettings;

final class LoadBrightnessTask extends AsyncTask<String, Void, Result> {
    final /* synthetic */ CtrlLEDBrightnessActivity outer;

    LoadBrightnessTask(final CtrlLEDBrightnessActivity outer) {
        super();
        this.outer = outer;
    }

    protected final Result doInBackground(final String... args) {
        return QueryCommands.queryClockTime(args[0]);
    }

    protected final void onPostExecute(final Result result) {
        outer.getBaseActivity().dismissProgressDialog();

        // A nonzero code is dropped silently: the dialog closes, but no report or message follows.
        if (result.getCode() == 0) {
            outer.onBrightnessReport((DeviceSettings) result.getData());
        }

        super.onPostExecute(result);
    }
}
