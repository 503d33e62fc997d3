/*
 * Closes the setting screen for any click by finishing the activity its getBaseActivity returns.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

final class SettingCloseClickListener implements android.view.View.OnClickListener {

    final SettingActivity activity;

    SettingCloseClickListener(SettingActivity settingactivity) {
        activity = settingactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.getBaseActivity().finish();
    }
}
