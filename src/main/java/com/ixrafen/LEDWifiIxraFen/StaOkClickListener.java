/*
 * OK button handler that records in the shared UserSession that the device with the activity's
 * deviceMac no longer needs router setup, then opens the device list and starts a scan.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

import com.ixrafen.LEDWifiIxraFen.Common.UserSession;

/**
 * OK button callback of {@link SetupAPToRouterSTAActivity}.
 */
final class StaOkClickListener implements View.OnClickListener {
    final SetupAPToRouterSTAActivity activity;

    StaOkClickListener(SetupAPToRouterSTAActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserSession session = UserSession.getInstance();
        // The flag is cleared before navigating away, so the device list sees the updated session
        // state.
        session.setNeedToSettingToRouter(activity.deviceMac, false);

        SetupAPToRouterSTAActivity.openDeviceListAndScan(activity);
    }
}
