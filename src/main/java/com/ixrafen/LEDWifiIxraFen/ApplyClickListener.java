/*
 * Click handler that passes the owning SettingDeviceActivity and its current deviceInfo to
 * SettingDeviceActivity.access$2200 on each click.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

final class ApplyClickListener implements View.OnClickListener {
    final /* synthetic */ SettingDeviceActivity outer;

    ApplyClickListener(final SettingDeviceActivity outer) {
        this.outer = outer;
    }

    public final void onClick(final View view) {
        SettingDeviceActivity.access$2200(this.outer, outer.deviceInfo);
    }

}
