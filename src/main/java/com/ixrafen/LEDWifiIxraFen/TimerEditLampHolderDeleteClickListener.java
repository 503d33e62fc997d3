/*
 * Saves the lamp-holder timers when this button is tapped, through either the remote path or the
 * direct path.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

/**
 * Click listener that takes the remote or the local path depending on isRemoteControl.
 */
final class TimerEditLampHolderDeleteClickListener implements View.OnClickListener {

    final TimerEditLampHolderActivity activity;

    TimerEditLampHolderDeleteClickListener(TimerEditLampHolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The remote path uses only the first address. The other path sends to the whole address
        // array.
        if (activity.isRemoteControl) {
            TimerEditLampHolderActivity.saveTimersRemote(activity, activity.addresses[0]);
        } else {
            TimerEditLampHolderActivity.saveTimersBle(activity.self, activity.addresses);
        }
    }
}
