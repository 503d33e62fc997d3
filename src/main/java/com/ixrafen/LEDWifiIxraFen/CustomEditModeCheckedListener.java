package com.ixrafen.LEDWifiIxraFen;

import android.widget.RadioGroup;

/**
 * Listener for radio group changes in the custom edit mode screen.
 */
final class CustomEditModeCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final CustomEditModeActivity activity;

    CustomEditModeCheckedListener(CustomEditModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any selection change, whatever the id, triggers a full refresh.
        CustomEditModeActivity.sendMode(activity);
    }
}
