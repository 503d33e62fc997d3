/*
 * Answer handler for the failure dialog of LoadRemoteSettingsTask. Yes calls loadAuthorInfo on
 * SettingDeviceRemoteActivity, and no finishes the base activity and closes the screen.
 */
package com.ixrafen.LEDWifiIxraFen;

final class RemoteSettingsRetryListener implements smb.android.controls.ConfirmCallback {
    final /* synthetic */ LoadRemoteSettingsTask outer;

    RemoteSettingsRetryListener(final LoadRemoteSettingsTask outer) {
        this.outer = outer;
    }

    @Override
    public final void onResult(final boolean hasResult) {
        if (hasResult) {
            this.outer.outer.loadAuthorInfo();
        } else {
            (this.outer.outer).getBaseActivity().finish();
        }
    }
}
