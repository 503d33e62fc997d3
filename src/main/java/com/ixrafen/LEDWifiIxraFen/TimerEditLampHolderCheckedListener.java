/*
 * Copies the toggle state into the lamp-holder timer item's enabled flag, then redraws the item.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.widget.CompoundButton;

/**
 * Listener for timer active toggle.
 */
final class TimerEditLampHolderCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final TimerEditLampHolderActivity activity;

    TimerEditLampHolderCheckedListener(TimerEditLampHolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both branches redraw, so the row always matches the new flag.
        if (isChecked) {
            activity.timerItem.enabled = true;
            TimerEditLampHolderActivity.updateTimerItemView(activity, activity.timerItem);
        } else {
            activity.timerItem.enabled = false;
            TimerEditLampHolderActivity.updateTimerItemView(activity, activity.timerItem);
        }
    }
}
