package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

/**
 * Click listener for the "back" button that finishes the timer list activity.
 */
final class TimerListCancelClickListener implements View.OnClickListener {

    final TimerListActivity activity;

    TimerListCancelClickListener(TimerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Finishes the base activity instead of this one.
        activity.getBaseActivity().finish();
    }
}
