/*
 * Queries device info off the UI thread, using the address passed to execute, and picks the
 * command set from the activity's protocol type. On a zero result code it sets the fish screen's
 * power switch from the returned status.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;

import com.ixrafen.LEDWifiIxraFen.net.Result;
import com.ixrafen.LEDWifiIxraFen.b.command.PowerCommands;
import com.ixrafen.LEDWifiIxraFen.b.command.TimerCommands;
import com.ixrafen.LEDWifiIxraFen.network.protocol.ByteSettings;

final class FishLoadTask extends AsyncTask {
    final TabFishActivity activity;

    FishLoadTask(TabFishActivity activity) { this.activity = activity; }

    @Override
    protected final Object doInBackground(Object... params) {
        // protocolType is read on the background thread when the task runs, and any value other
        // than 1 falls through to the alternate timer query.
        String addr = (String) params[0];
        // Protocol type 1 is queried with a different command set
        return activity.protocolType == 1
                ? PowerCommands.queryDeviceInfo(addr)
                : TimerCommands.queryDeviceInfoAlt(addr);
    }

    @Override
    protected final void onPostExecute(Object result) {
        Result r = (Result) result;
        activity.dismissProgressDialog();
        // Both queries must yield ByteSettings data on success, because this cast does not depend
        // on the protocol type.
        if (r.getCode() == 0) {
            activity.getHeadView().setPowerState(((ByteSettings) r.getData()).getEnabled());
        }
        super.onPostExecute(r);
    }
}
