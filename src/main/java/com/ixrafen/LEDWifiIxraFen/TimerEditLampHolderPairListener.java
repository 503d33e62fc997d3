/*
 * Writes the hour and minute chosen in the time popup into the lamp-holder timer item, then
 * redraws the item.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Context;

import com.ixrafen.LEDWifiIxraFen.UserControl.TimerPickerPopup;

/**
 * Callback for the time picker popup.
 */
final class TimerEditLampHolderPairListener extends TimerPickerPopup {

    final TimerEditLampHolderActivity activity;

    TimerEditLampHolderPairListener(TimerEditLampHolderActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onTimeSelected(int hour, int minute) {
        activity.timerItem.setTime(hour, minute);
        TimerEditLampHolderActivity.updateTimerItemView(activity, activity.timerItem);
    }
}
