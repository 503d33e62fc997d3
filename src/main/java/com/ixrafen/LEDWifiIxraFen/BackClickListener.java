/*
 * Click handler whose only effect is to make the owning SettingDeviceActivity run setupControls
 * again.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final /* synthetic */ SettingDeviceActivity outer;

    BackClickListener(final SettingDeviceActivity outer) {
        this.outer = outer;
    }

    public final void onClick(final View view) {
        this.outer.setupControls();
    }

}
