/*
 * Click handler that starts a new device scan by calling startScan on SetupAPToRouterSTAActivity
 * on every click.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

/**
 * Rescan button callback of {@link SetupAPToRouterSTAActivity}.
 */
final class ReScanClickListener implements View.OnClickListener {
    final SetupAPToRouterSTAActivity activity;

    ReScanClickListener(SetupAPToRouterSTAActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startScan();
    }
}
