/*
 * Queries device info with the primary timer command off the UI thread, using the address passed
 * to execute. On a zero result code it sets the lamp-holder screen's power switch and shows the
 * returned status.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;

import com.ixrafen.LEDWifiIxraFen.net.Result;
import com.ixrafen.LEDWifiIxraFen.b.command.TimerCommands;
import com.ixrafen.LEDWifiIxraFen.network.protocol.ByteSettings;

final class LampHolderLoadTask extends AsyncTask {
    final TabLampHolderActivity activity;

    LampHolderLoadTask(TabLampHolderActivity activity) { this.activity = activity; }

    @Override
    protected final Object doInBackground(Object... params) {
        // This screen uses queryDeviceInfo, not the alternate query used by the ceiling and RGB
        // detail tasks.
        return TimerCommands.queryDeviceInfo((String) params[0]);
    }

    @Override
    protected final void onPostExecute(Object result) {
        Result r = (Result) result;
        activity.dismissProgressDialog();
        // A non-zero code only closes the dialog.
        if (r.getCode() == 0) {
            activity.getHeadView().setPowerState(((ByteSettings) r.getData()).getEnabled());
            TabLampHolderActivity.showDeviceStatus(activity, (ByteSettings) r.getData());
        }
        super.onPostExecute(r);
    }
}
