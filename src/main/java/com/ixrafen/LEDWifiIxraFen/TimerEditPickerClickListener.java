/*
 * Opens the time picker for the edited timer when its time row is tapped.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

/**
 * Click listener for the time picker.
 */
final class TimerEditPickerClickListener implements View.OnClickListener {

    final TimerEditActivity activity;

    TimerEditPickerClickListener(TimerEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        TimerEditActivity.showTimePicker(activity);
    }
}
