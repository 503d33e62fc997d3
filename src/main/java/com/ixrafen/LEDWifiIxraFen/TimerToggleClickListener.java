/*
 * Reloads the timer list for the first address when clicked, through loadTimersRemote under remote
 * control and through loadTimersBle otherwise.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

final class TimerToggleClickListener implements View.OnClickListener {
    final TimerListActivity activity;

    TimerToggleClickListener(TimerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.isRemoteControl) {
            activity.loadTimersRemote(activity.addresses[0]);
        } else {
            activity.loadTimersBle(activity.addresses[0]);
        }
    }
}
