package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

/**
 * This class is used as a callback for the router setup skip button in
 * {@link SetupAPToRouterSTAActivity}.
 */
final class SkipClickListener implements View.OnClickListener {
    final SetupAPToRouterSTAActivity activity;

    SkipClickListener(SetupAPToRouterSTAActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SetupAPToRouterSTAActivity.openDeviceListAndScan(activity);
    }
}
