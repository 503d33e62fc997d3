/*
 * Answer handler for the load-failure dialog of LoadSettingsTask. Yes runs loadDeviceInfo on the
 * SettingDeviceActivity again, and no finishes the base activity and leaves the screen.
 */
package com.ixrafen.LEDWifiIxraFen;

final class LoadSettingsRetryListener implements smb.android.controls.ConfirmCallback {
    final /* synthetic */ LoadSettingsTask  outer;

    LoadSettingsRetryListener(final LoadSettingsTask outer) {
        this.outer = outer;
    }

    @Override
    public final void onResult(final boolean hasResult) {
        if (hasResult) {
            this.outer.outer.loadDeviceInfo();
        } else {
            this.outer.outer.getBaseActivity().finish();
        }
    }
}
