/*
 * Click handler that passes the owning SettingDeviceActivity and its deviceInfo to
 * SettingDeviceActivity.access$1600 on every click, with no checks of its own.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

final class PasswordToggleClickListener implements View.OnClickListener {
    final /* synthetic */ SettingDeviceActivity outer;

    PasswordToggleClickListener(final SettingDeviceActivity outer) {
        this.outer = outer;
    }

    public final void onClick(final View view) {
        SettingDeviceActivity.access$1600(this.outer, outer.deviceInfo);
    }

}
