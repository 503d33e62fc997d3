package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

/**
 * Click listener that takes the remote or the local path depending on isRemoteControl.
 */
final class TimerEditDeleteClickListener implements View.OnClickListener {

    final TimerEditActivity activity;

    TimerEditDeleteClickListener(TimerEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Remote control deletes only through the first address; otherwise every address is passed
        // with the activity.
        if (activity.isRemoteControl) {
            TimerEditActivity.saveTimers(activity, activity.addresses[0]);
        } else {
            TimerEditActivity.saveTimersToDevices(activity.self, activity.addresses);
        }
    }
}
