/*
 * Progress listener that updates a ProgressDialog during a remote operation. When finished, it
 * closes the dialog and calls access$1900 with false, unless the activity is finishing.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.app.ProgressDialog;

import com.ixrafen.LEDWifiIxraFen.net2.ProgressListener;

final class RemoteProgressListener implements ProgressListener {
    private final ProgressDialog dialog;
    final /* synthetic */ SettingDeviceRemoteActivity outer;

    RemoteProgressListener(final SettingDeviceRemoteActivity outer, final ProgressDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    public final void onFinished() {
        if (!outer.self.isFinishing()) {
            this.dialog.dismiss();
            SettingDeviceRemoteActivity.access$1900(outer, false);
        }
    }

    public final void onProgress(final double arg6) {
        // The fraction is turned into a rounded percent, so 0.126 becomes 12.6 and then 13.
        this.dialog.setProgress((int) Math.round(arg6 * 100.0));
    }
}
