/*
 * Answer handler for the close-network-mode prompt. Yes calls SettingDeviceActivity.access$2100,
 * and no sets chkSTACheck back to checked so the box matches the declined change.
 */
package com.ixrafen.LEDWifiIxraFen;

final class NetworkModeConfirmListener implements smb.android.controls.ConfirmCallback {
    final /* synthetic */ NetworkModeClickListener outer;

    NetworkModeConfirmListener(final NetworkModeClickListener outer) {
        this.outer = outer;
    }

    @Override
    public final void onResult(final boolean hasResult) {
        if (hasResult) {
            SettingDeviceActivity.access$2100(this.outer.outer);
        } else {
            this.outer.outer.chkSTACheck.setChecked(true);
        }
    }
}
