/*
 * Queries device info off the UI thread, using the address passed to execute, and picks the
 * command set from the activity's protocol type. On a zero result code it sets the new fishbowl
 * screen's power switch and runs its static reset.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;

import com.ixrafen.LEDWifiIxraFen.net.Result;
import com.ixrafen.LEDWifiIxraFen.b.command.PowerCommands;
import com.ixrafen.LEDWifiIxraFen.b.command.TimerCommands;
import com.ixrafen.LEDWifiIxraFen.network.protocol.ByteSettings;

final class NewFishbowlLoadTask extends AsyncTask {
    final TabNewFishbowlActivity activity;

    NewFishbowlLoadTask(TabNewFishbowlActivity activity) { this.activity = activity; }

    @Override
    protected final Object doInBackground(Object... params) {
        // Any protocol type other than 1, including 0, uses the alternate timer query.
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
        // Either query must yield ByteSettings data on success for this cast to hold; a non-zero
        // code only closes the dialog.
        if (r.getCode() == 0) {
            activity.getHeadView().setPowerState(((ByteSettings) r.getData()).getEnabled());
            TabNewFishbowlActivity.reset();
        }
        super.onPostExecute(r);
    }
}
