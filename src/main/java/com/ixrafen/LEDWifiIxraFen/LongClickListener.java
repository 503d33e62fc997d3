/*
 * Long-press handler that calls SettingDeviceActivity.access$2500 on the owning activity and
 * returns true, so the long press counts as consumed.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

final class LongClickListener implements View.OnLongClickListener {
    final /* synthetic */ SettingDeviceActivity outer;

    LongClickListener(final SettingDeviceActivity outer) {
        this.outer = outer;
    }

    public final boolean onLongClick(final View view) {
        SettingDeviceActivity.access$2500(this.outer);
        return true;
    }

}
