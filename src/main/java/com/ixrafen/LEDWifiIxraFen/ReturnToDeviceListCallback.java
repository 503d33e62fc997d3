/*
 * Drives a progress dialog from progress reports. When the operation finishes, it dismisses the
 * dialog, returns to DeviceListActivity with the BackClearTopAndScan action and finishes the
 * current screen.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.app.ProgressDialog;
import android.content.Intent;

import com.ixrafen.LEDWifiIxraFen.net2.ProgressListener;

final class ReturnToDeviceListCallback implements ProgressListener {

    private final ProgressDialog progress;
    final SettingDeviceRemoteActivity activity;

    ReturnToDeviceListCallback(SettingDeviceRemoteActivity activity, ProgressDialog progressdialog) {
        super();
        this.activity = activity;
        progress = progressdialog;
    }

    @Override
    public final void onFinished() {
        progress.dismiss();
        Intent intent = new Intent(activity.getBaseActivity(), com.ixrafen.LEDWifiIxraFen.DeviceListActivity.class);
        // 0x4000000 is FLAG_ACTIVITY_CLEAR_TOP, so an existing DeviceListActivity is brought back
        // and every activity above it is closed.
        intent.setFlags(0x4000000);
        intent.setAction("BackClearTopAndScan");
        activity.startActivity(intent);
        activity.getBaseActivity().finish();
    }

    @Override
    public final void onProgress(double d) {
        // Converts a fraction to a rounded percent, for example 0.456 becomes 45.6, which rounds
        // to 46.
        progress.setProgress((int) Math.round(d * 100D));
    }
}
