/*
 * Answer handler for the two-button dialog that RemoteAuthTask shows after code-101 failures. A
 * positive answer calls access$1900 with false on the activity's self, and a negative one calls
 * access$2700.
 */
package com.ixrafen.LEDWifiIxraFen;

import smb.android.controls.ConfirmCallback;

final class AuthRetryListener implements ConfirmCallback {
    final /* synthetic */ RemoteAuthTask outer;

    AuthRetryListener(final RemoteAuthTask outer) {
        this.outer = outer;
    }

    @Override
    public final void onResult(final boolean hasResult) {
        if (hasResult) {
            SettingDeviceRemoteActivity.access$1900(this.outer.outer.self, false);
        } else {
            SettingDeviceRemoteActivity.access$2700(this.outer.outer);
        }
    }
}
