/*
 * Click handler that asks for confirmation before a factory reset. Each click opens a note dialog
 * through the base activity and routes the answer to FactoryResetConfirmListener, which keeps this
 * listener so it can reach the activity.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

import smb.android.controls.ConfirmCallback;

final class FactoryResetClickListener implements View.OnClickListener {
    final /* synthetic */ SettingDeviceActivity outer;

    FactoryResetClickListener(final SettingDeviceActivity outer) {
        this.outer = outer;
    }

    public final void onClick(final View view) {
        final ConfirmCallback callback = new FactoryResetConfirmListener(this);
        this.outer.getBaseActivity().showConfirmDialog(
                outer.getString(R.string.str_Note),
                outer.getString(R.string.java_Confirm_to_load_factory), callback);
    }

}
