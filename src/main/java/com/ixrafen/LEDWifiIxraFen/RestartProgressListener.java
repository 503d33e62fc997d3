/*
 * Progress listener for the wait after a restart. It advances a ProgressDialog and, when finished,
 * opens DeviceListActivity with the action BackClearTopAndScan and finishes the settings screen.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.app.ProgressDialog;
import android.content.Intent;

import com.ixrafen.LEDWifiIxraFen.net2.ProgressListener;

final class RestartProgressListener implements ProgressListener {
    private final ProgressDialog dialog;
    final /* synthetic */ SettingDeviceActivity outer;

    RestartProgressListener(final SettingDeviceActivity outer, final ProgressDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    public final void onFinished() {
        this.dialog.dismiss();
        final Intent intent = new Intent(this.outer.getBaseActivity(), DeviceListActivity.class);
        intent.setFlags(67108864);
        intent.setAction("BackClearTopAndScan");
        this.outer.startActivity(intent);
        this.outer.getBaseActivity().finish();
    }

    public final void onProgress(final double arg7) {
        // Progress is scaled by 18 and truncated, so 0.5 gives 9 and 0.99 gives 17.
        this.dialog.setProgress((int) (arg7 * 18.0));
    }
}
