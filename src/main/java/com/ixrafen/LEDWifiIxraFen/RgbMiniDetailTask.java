/*
 * Queries device details with the alternate timer command off the UI thread, using the address
 * passed to execute. On a zero result code it sets the RGB mini screen's power switch and applies
 * the full returned status.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;

import com.ixrafen.LEDWifiIxraFen.net.Result;
import com.ixrafen.LEDWifiIxraFen.b.command.TimerCommands;
import com.ixrafen.LEDWifiIxraFen.network.protocol.ByteSettings;

final class RgbMiniDetailTask extends AsyncTask {
    final TabRGBMiniActivity activity;

    RgbMiniDetailTask(TabRGBMiniActivity activity) { this.activity = activity; }

    @Override
    protected final Object doInBackground(Object... params) {
        // params[0] must be the address string, or the cast fails.
        return TimerCommands.queryDeviceInfoAlt((String) params[0]);
    }

    @Override
    protected final void onPostExecute(Object result) {
        Result r = (Result) result;
        activity.dismissProgressDialog();
        // A non-zero code only closes the dialog and leaves the screen as it was.
        if (r.getCode() == 0) {
            activity.getHeadView().setPowerState(((ByteSettings) r.getData()).getEnabled());
            activity.applyStatus((ByteSettings) r.getData());
        }
        super.onPostExecute(r);
    }
}
