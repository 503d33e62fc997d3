package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

/**
 * Forwards any click to the activity's selected-mode lookup; the clicked view is ignored.
 */
final class CustomEditModeClickListener implements View.OnClickListener {
    final CustomEditModeActivity activity;

    CustomEditModeClickListener(CustomEditModeActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        activity.getSelectedMode();
    }
}
