/*
 * Reads the device configuration off the UI thread, using the address passed to execute. On
 * success the ceiling screen's power switch follows the enabled flag and the screen's static reset
 * runs. The status display used by the other ceiling loaders is not updated.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;

import com.ixrafen.LEDWifiIxraFen.net.Result;
import com.ixrafen.LEDWifiIxraFen.b.command.QueryCommands;
import com.ixrafen.LEDWifiIxraFen.network.protocol.LedColorSettings;

final class CeilingLoadTask extends AsyncTask {
    final TabCCTCeilingActivity activity;

    CeilingLoadTask(TabCCTCeilingActivity activity) { this.activity = activity; }

    @Override
    protected final Object doInBackground(Object... params) {
        return QueryCommands.queryConfig((String) params[0]);
    }

    @Override
    protected final void onPostExecute(Object result) {
        Result r = (Result) result;
        activity.dismissProgressDialog();
        // The data is cast to LedColorSettings only when the code is zero; on failure only the
        // dialog is closed.
        if (r.getCode() == 0) {
            activity.getHeadView().setPowerState(((LedColorSettings) r.getData()).getEnabled());
            TabCCTCeilingActivity.reset();
        }
        super.onPostExecute(r);
    }
}
