/*
 * Opens the system Wi-Fi settings screen through the android.settings.WIFI_SETTINGS action. It is
 * started for a result with request code 0, so the activity's onActivityResult is called on
 * return.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;
import android.view.View;

final class OpenWifiSettingsClickListener implements android.view.View.OnClickListener {

    final SettingWifiRouterActivity activity;

    OpenWifiSettingsClickListener(SettingWifiRouterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivityForResult(new Intent("android.settings.WIFI_SETTINGS"), 0);
    }
}
