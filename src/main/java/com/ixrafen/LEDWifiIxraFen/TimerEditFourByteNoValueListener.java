/*
 * Stores the four values from the picker that takes no device type as the edited timer's action,
 * then redraws the item.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Context;

import com.ixrafen.LEDWifiIxraFen.UserControl.FishModePickerPopup;

/**
 * Callback for the four-value picker that takes no device type.
 */
final class TimerEditFourByteNoValueListener extends FishModePickerPopup {

    final TimerEditActivity activity;

    TimerEditFourByteNoValueListener(TimerEditActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void sendFishCommand(byte val0, byte val1, byte val2, byte val3) {
        // The values go into the first four action slots, and the last two are set to zero.
        activity.editItem.setAction(val0, val1, val2, val3, (byte) 0, (byte) 0);
        TimerEditActivity.refreshItem(activity, activity.editItem);
    }
}
