/*
 * Shows progress reports in a dialog. When the work finishes, it dismisses the dialog and tells
 * the activity that the stored SSID is connected.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.app.ProgressDialog;

import com.ixrafen.LEDWifiIxraFen.net2.ProgressListener;

final class WifiProgressCallback implements ProgressListener {

    private final ProgressDialog progress;
    private final String ssid;
    final SettingWifiActivity activity;

    WifiProgressCallback(SettingWifiActivity activity, ProgressDialog progressdialog, String ssid) {
        super();
        this.activity = activity;
        progress = progressdialog;
        this.ssid = ssid;
    }

    @Override
    public final void onFinished() {
        progress.dismiss();
        activity.onWifiConnected(ssid);
    }

    @Override
    public final void onProgress(double d) {
        // The fraction is scaled by 18 and truncated, so 0.5 becomes 9 and 0.99 becomes 17.
        progress.setProgress((int) (d * 18D));
    }
}
