/*
 * Opens the repeat-day picker for the edited timer when its repeat row is tapped.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

/**
 * Click listener for selecting repeat days.
 */
final class TimerEditRepeatClickListener implements View.OnClickListener {

    final TimerEditActivity activity;

    TimerEditRepeatClickListener(TimerEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        TimerEditActivity.showRepeatPicker(activity);
    }
}
