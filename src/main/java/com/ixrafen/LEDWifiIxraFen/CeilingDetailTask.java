/*
 * Queries device details with the alternate timer command off the UI thread, using the address
 * passed to execute. Back on the UI thread it closes the progress dialog. On a zero result code it
 * sets the ceiling screen's power switch and shows the full returned status.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;

import com.ixrafen.LEDWifiIxraFen.net.Result;
import com.ixrafen.LEDWifiIxraFen.b.command.TimerCommands;
import com.ixrafen.LEDWifiIxraFen.network.protocol.ByteSettings;

final class CeilingDetailTask extends AsyncTask {
    final TabCCTCeilingActivity activity;

    CeilingDetailTask(TabCCTCeilingActivity activity) { this.activity = activity; }

    @Override
    protected final Object doInBackground(Object... params) {
        // params[0] must be the device address string, or this cast fails.
        return TimerCommands.queryDeviceInfoAlt((String) params[0]);
    }

    @Override
    protected final void onPostExecute(Object result) {
        Result r = (Result) result;
        activity.dismissProgressDialog();
        // Zero is the success code; any other code only closes the dialog and leaves the screen
        // unchanged.
        if (r.getCode() == 0) {
            activity.getHeadView().setPowerState(((ByteSettings) r.getData()).getEnabled());
            TabCCTCeilingActivity.showDeviceStatus(activity, (ByteSettings) r.getData());
        }
        super.onPostExecute(r);
    }
}
