/*
 * On click, records in the user session whether the activity's device still needs router setup,
 * keyed by the device address and taken from the checkbox state, then opens the device list.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

import com.ixrafen.LEDWifiIxraFen.Common.UserSession;

final class ApplySetupClickListener implements android.view.View.OnClickListener {

    final SetupAPRouterInitActivity activity;

    ApplySetupClickListener(SetupAPRouterInitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        UserSession.getInstance().setNeedToSettingToRouter(this.activity.deviceInfo.getAddress(), this.activity.showCheckBox.isChecked());
        activity.openDeviceList();
    }
}
