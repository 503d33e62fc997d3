/*
 * Any click calls goToSetupWizard on the setting activity's self field; it does not refresh the
 * list.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

final class SettingRefreshClickListener implements android.view.View.OnClickListener {

    final SettingActivity activity;

    SettingRefreshClickListener(SettingActivity settingactivity) {
        activity = settingactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.self.goToSetupWizard();
    }
}
