/*
 * For any dialog answer, opens DeviceListActivity with the action "BackClearTopAndScan" and then
 * finishes the base activity of SmartLinkActivity.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;

import smb.android.controls.ConfirmCallback;

/**
 * This class is used as simple open device list callback.
 */
final class OpenDeviceListListener implements ConfirmCallback {
    final SmartLinkActivity activity;

    OpenDeviceListListener(SmartLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean confirmed) {
        // open the device list
        Intent intent = new Intent(activity.getBaseActivity(),
                DeviceListActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing DeviceListActivity in the task is brought
        // forward and the activities above it are removed; setFlags replaces any flags set
        // earlier.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction("BackClearTopAndScan");
        activity.startActivity(intent);
        activity.getBaseActivity().finish();
    }
}
