package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

/**
 * Click listener for the "back" button that finishes the timer editor.
 */
final class TimerEditCancelClickListener implements View.OnClickListener {

    final TimerEditActivity activity;

    TimerEditCancelClickListener(TimerEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Finishes without setting a result, so the caller sees no save.
        activity.self.finish();
    }
}
