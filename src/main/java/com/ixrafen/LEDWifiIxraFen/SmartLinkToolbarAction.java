package com.ixrafen.LEDWifiIxraFen;

import android.content.Context;

import com.ixrafen.LEDWifiIxraFen.UserControl.ProgressPopup;

/**
 * Progress popup of {@link SmartLinkActivity}; cancelling it stops the smart
 * link.
 */
final class SmartLinkToolbarAction extends ProgressPopup {
    final SmartLinkActivity activity;

    SmartLinkToolbarAction(SmartLinkActivity activity,
            Context parent) {
        super(parent);
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.timeoutTimer.stop();
        activity.smartLinkHelper.stop();
    }
}
