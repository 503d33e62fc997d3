package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.View.ChangeListener;

/**
 * Action listener that refreshes the custom edit mode screen.
 */
final class CustomEditModeActionListener implements ChangeListener {

    final CustomEditModeActivity activity;

    CustomEditModeActionListener(CustomEditModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChange() {
        // Every action triggers a full mode refresh.
        CustomEditModeActivity.sendMode(activity);
    }
}
