/*
 * Opens the repeat-day picker for the lamp-holder timer when the repeat row is tapped.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

/**
 * Click listener for selecting repeat days.
 */
final class TimerEditLampHolderRepeatClickListener implements View.OnClickListener {

    final TimerEditLampHolderActivity activity;

    TimerEditLampHolderRepeatClickListener(TimerEditLampHolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        TimerEditLampHolderActivity.showRepeatPicker(activity);
    }
}
