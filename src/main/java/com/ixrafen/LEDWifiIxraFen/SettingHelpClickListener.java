/*
 * Any click opens HelpActivity through the setting activity's openActivity helper, which receives
 * only the class.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

final class SettingHelpClickListener implements android.view.View.OnClickListener {

    final SettingActivity activity;

    SettingHelpClickListener(SettingActivity settingactivity) {
        activity = settingactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.openActivity(HelpActivity.class);
    }
}
