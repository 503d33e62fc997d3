/*
 * Confirm-dialog callback that calls SettingDeviceActivity.access$2700 on the owning activity only
 * when the user answers yes. A no answer changes nothing.
 */
package com.ixrafen.LEDWifiIxraFen;

final class ConfirmActionListener implements smb.android.controls.ConfirmCallback {
    final /* synthetic */ SettingDeviceActivity outer;

    ConfirmActionListener(final SettingDeviceActivity outer) {
        this.outer = outer;
    }

    @Override
    public final void onResult(final boolean hasResult) {
        if (hasResult) {
            SettingDeviceActivity.access$2700(this.outer);
        }
    }
}
