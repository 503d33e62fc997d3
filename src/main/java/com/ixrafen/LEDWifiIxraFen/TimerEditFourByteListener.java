/*
 * Stores the four values from the mode picker as the edited timer's action, then redraws the item.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Context;

import com.ixrafen.LEDWifiIxraFen.UserControl.TimerModePickerPopup;

/**
 * Callback for the four-value mode picker.
 */
final class TimerEditFourByteListener extends TimerModePickerPopup {

    final TimerEditActivity activity;

    TimerEditFourByteListener(TimerEditActivity activity, Context context, int deviceType,
            int minDeviceType) {
        super(context, deviceType, minDeviceType);
        this.activity = activity;
    }

    @Override
    public final void sendValues(byte red, byte green, byte blue, byte mode) {
        // The four values fill the first four action slots; the last two are padded with zero.
        activity.editItem.setAction(red, green, blue, mode, (byte) 0, (byte) 0);
        TimerEditActivity.refreshItem(activity, activity.editItem);
    }
}
