package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

/**
 * Click listener for the "add timer" button in the timer list header.
 */
final class TimerListAddClickListener implements View.OnClickListener {

    final TimerListActivity activity;

    TimerListAddClickListener(TimerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Adding a timer is left entirely to the activity.
        TimerListActivity.addTimer(activity);
    }
}
