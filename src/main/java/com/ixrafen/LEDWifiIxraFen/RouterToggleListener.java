/*
 * Confirm-dialog callback that reopens DeviceListActivity with FLAG_ACTIVITY_CLEAR_TOP (0x4000000)
 * and the BackClearTopAndScan action, then finishes the router settings screen.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;

import smb.android.controls.ConfirmCallback;

final class RouterToggleListener implements ConfirmCallback {

    final SettingWifiRouterActivity activity;

    RouterToggleListener(SettingWifiRouterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean confirmed) {
        Intent intent = new Intent(activity.getBaseActivity(), com.ixrafen.LEDWifiIxraFen.DeviceListActivity.class);
        intent.setFlags(0x4000000);
        intent.setAction("BackClearTopAndScan");
        activity.startActivity(intent);
        activity.getBaseActivity().finish();
    }
}
