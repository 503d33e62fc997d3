/*
 * Closes the lamp-holder timer editor without saving when cancel is tapped.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

/**
 * Click listener for cancel button.
 */
final class TimerEditLampHolderCancelClickListener implements View.OnClickListener {

    final TimerEditLampHolderActivity activity;

    TimerEditLampHolderCancelClickListener(TimerEditLampHolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.self.finish();
    }
}
