/*
 * Writes the hour and minute from the time popup into the edited timer, then redraws the item.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Context;

import com.ixrafen.LEDWifiIxraFen.UserControl.TimerPickerPopup;

/**
 * Callback for the time picker popup.
 */
final class TimerEditPairListener extends TimerPickerPopup {

    final TimerEditActivity activity;

    TimerEditPairListener(TimerEditActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onTimeSelected(int hour, int minute) {
        activity.editItem.setTime(hour, minute);
        TimerEditActivity.refreshItem(activity, activity.editItem);
    }
}
