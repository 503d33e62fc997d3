/*
 * Queries device info off the UI thread, using the address passed to execute, and picks the
 * command set from the activity's protocol type. On a zero result code it sets the RGBW UFO
 * screen's power switch and applies the returned status.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;

import com.ixrafen.LEDWifiIxraFen.net.Result;
import com.ixrafen.LEDWifiIxraFen.b.command.PowerCommands;
import com.ixrafen.LEDWifiIxraFen.b.command.TimerCommands;
import com.ixrafen.LEDWifiIxraFen.network.protocol.ByteSettings;

final class RgbwUfoLoadTask extends AsyncTask {
    final TabRGBWUFOActivity activity;

    RgbwUfoLoadTask(TabRGBWUFOActivity activity) { this.activity = activity; }

    @Override
    protected final Object doInBackground(Object... params) {
        // protocolType is read on the background thread; every value other than 1, including 0,
        // uses the alternate timer query.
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
        // Both queries must yield ByteSettings data on success for these casts to hold, and a
        // non-zero code only closes the dialog.
        if (r.getCode() == 0) {
            activity.getHeadView().setPowerState(((ByteSettings) r.getData()).getEnabled());
            activity.applyStatus((ByteSettings) r.getData());
        }
        super.onPostExecute(r);
    }
}
