/*
 * Dialog button listener whose onClick does nothing, so the button it is attached to starts no
 * extra work in SettingDeviceActivity.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
    final /* synthetic */ SettingDeviceActivity outer;

    DialogCancelListener(final SettingDeviceActivity outer) {
        this.outer = outer;
    }

    public final void onClick(final DialogInterface dialogInterface, final int arg2) {
    }
}
