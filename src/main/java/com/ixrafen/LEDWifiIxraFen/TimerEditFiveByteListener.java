/*
 * Stores the five values from the full mode picker as the edited timer's action, then redraws the
 * item.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Context;

import com.ixrafen.LEDWifiIxraFen.UserControl.TimerModeFullPickerPopup;

/**
 * Callback for the five-value mode picker.
 */
final class TimerEditFiveByteListener extends TimerModeFullPickerPopup {

    final TimerEditActivity activity;

    TimerEditFiveByteListener(TimerEditActivity activity, Context context, int deviceType,
            int minDeviceType) {
        super(context, deviceType, minDeviceType);
        this.activity = activity;
    }

    @Override
    public final void sendValues(byte red, byte green, byte blue, byte white, byte mode) {
        // The five values fill the first five action slots in order, and the sixth is padded with
        // zero.
        activity.editItem.setAction(red, green, blue, white, mode, (byte) 0);
        TimerEditActivity.refreshItem(activity, activity.editItem);
    }
}
