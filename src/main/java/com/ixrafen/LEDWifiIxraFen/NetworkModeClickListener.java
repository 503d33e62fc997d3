/*
 * Click handler for the station-mode checkbox. When chkSTACheck reads unchecked, it asks for
 * confirmation through NetworkModeConfirmListener and returns. When the box reads checked, it
 * calls access$2300 directly with no prompt.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

import smb.android.controls.ConfirmCallback;

final class NetworkModeClickListener implements View.OnClickListener {
    final /* synthetic */ SettingDeviceActivity outer;

    NetworkModeClickListener(final SettingDeviceActivity outer) {
        this.outer = outer;
    }

    public final void onClick(final View view) {
        if (!outer.chkSTACheck.isChecked()) {
            final ConfirmCallback callback = new NetworkModeConfirmListener(this);
            this.outer.getBaseActivity().showConfirmDialog(
                    outer.getString(R.string.str_Note),
                    outer.getString(R.string.java_Confirm_close_network_mode), callback);
            return;
        }
        SettingDeviceActivity.access$2300(this.outer);
    }

}
