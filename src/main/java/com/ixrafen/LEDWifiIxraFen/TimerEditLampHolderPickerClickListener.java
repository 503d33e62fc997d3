/*
 * Opens the time picker for the lamp-holder timer when the time row is tapped.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

/**
 * Click listener for time picker.
 */
final class TimerEditLampHolderPickerClickListener implements View.OnClickListener {

    final TimerEditLampHolderActivity activity;

    TimerEditLampHolderPickerClickListener(TimerEditLampHolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        TimerEditLampHolderActivity.showTimePicker(activity);
    }
}
