/*
 * Answer handler for the factory-reset prompt. Only a yes answer acts, calling loadRemoteStatus on
 * the SettingDeviceActivity it reaches through the click listener that created it.
 */
package com.ixrafen.LEDWifiIxraFen;

final class FactoryResetConfirmListener implements smb.android.controls.ConfirmCallback {
    final /* synthetic */ FactoryResetClickListener outer;

    FactoryResetConfirmListener(final FactoryResetClickListener outer) {
        this.outer = outer;
    }

    @Override
    public final void onResult(final boolean hasResult) {
        if (hasResult) {
            this.outer.outer.loadRemoteStatus();
        }
    }
}
