/*
 * Runs the version query off the UI thread, using the address passed to execute. On a zero result
 * code the reply's ChannelSettings data sets the RGB mini screen's power switch, and its channel
 * value is applied as the colour.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;

import com.ixrafen.LEDWifiIxraFen.net.Result;
import com.ixrafen.LEDWifiIxraFen.b.command.QueryCommands;
import com.ixrafen.LEDWifiIxraFen.network.protocol.ChannelSettings;

final class RgbMiniLoadTask extends AsyncTask {
    final TabRGBMiniActivity activity;

    RgbMiniLoadTask(TabRGBMiniActivity activity) { this.activity = activity; }

    @Override
    protected final Object doInBackground(Object... params) {
        return QueryCommands.queryVersion((String) params[0]);
    }

    @Override
    protected final void onPostExecute(Object result) {
        Result r = (Result) result;
        activity.dismissProgressDialog();
        // A non-zero code only closes the dialog.
        if (r.getCode() == 0) {
            activity.getHeadView().setPowerState(((ChannelSettings) r.getData()).getEnabled());
            // Only the channel is taken from the data here, not a full status as in the detail
            // task.
            activity.applyColor(((ChannelSettings) r.getData()).getChannel());
        }
        super.onPostExecute(r);
    }
}
