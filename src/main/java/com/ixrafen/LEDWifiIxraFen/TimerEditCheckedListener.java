/*
 * Shows or hides the mode section when the timer's enable box is toggled, keeps the edited item in
 * step, then redraws it.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Listener for the timer enable/disable checkbox toggle.
 */
final class TimerEditCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final TimerEditActivity activity;

    TimerEditCheckedListener(TimerEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            activity.modeLayout.setVisibility(View.VISIBLE);
            activity.editItem.setEnabled(true);
        } else {
            activity.modeLayout.setVisibility(View.GONE);
            // Device type 20 with minimum version 2 or below resets the whole item instead of only
            // clearing its enabled flag.
            if (activity.deviceType == 20 && activity.minDeviceVersion <= 2) {
                activity.editItem.reset();
            } else {
                activity.editItem.setEnabled(false);
            }
        }
        // The item is redrawn on both branches so the row matches the new state.
        TimerEditActivity.refreshItem(activity, activity.editItem);
    }
}
