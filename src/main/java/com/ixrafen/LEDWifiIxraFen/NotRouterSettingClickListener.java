/*
 * Click handler that launches the system Wi-Fi settings screen for a result.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;
import android.view.View;

/**
 * Opens the system Wi-Fi settings from
 * {@link SetupAPToRouterNotRouterActivity}.
 */
final class NotRouterSettingClickListener implements View.OnClickListener {
    final SetupAPToRouterNotRouterActivity activity;

    NotRouterSettingClickListener(SetupAPToRouterNotRouterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
        // Request code 1 is the value SetupAPToRouterNotRouterActivity receives in its
        // activity-result callback when the user returns.
        activity.startActivityForResult(intent, 1);
    }
}
