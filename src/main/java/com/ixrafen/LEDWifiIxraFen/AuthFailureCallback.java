/*
 * Action callback that, when fired, makes the SettingDeviceActivity behind the owning
 * RemoteAuthTask reload its author info through loadAuthorInfo.
 */
package com.ixrafen.LEDWifiIxraFen;

final class AuthFailureCallback implements ActionCallback {
    final /* synthetic */ RemoteAuthTask outer;

    AuthFailureCallback(final RemoteAuthTask outer) {
        this.outer = outer;
    }

    @Override
    public final void onAction() {
        this.outer.outer.loadAuthorInfo();
    }
}
