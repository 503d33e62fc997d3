/*
 * Stores the two values from the CCT picker under mode 97 on the edited timer, then redraws the
 * item.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Context;

import com.ixrafen.LEDWifiIxraFen.UserControl.CctPickerPopup2;

/**
 * Callback for the two-value picker; the values are stored with mode 97.
 */
final class TimerEditTwoByteListener extends CctPickerPopup2 {

    final TimerEditActivity activity;

    TimerEditTwoByteListener(TimerEditActivity activity, Context context, int deviceType, int minDeviceType,
            float initialCooledVal, float initialCoolVal) {
        super(context, deviceType, minDeviceType, initialCooledVal, initialCoolVal);
        this.activity = activity;
    }

    @Override
    public final void sendValues(byte coolMin, byte minDim) {
        // Mode 97 goes in slot one and the two values go in slots two and three; the rest are
        // zero.
        activity.editItem.setAction((byte) 97, coolMin, minDim, (byte) 0, (byte) 0, (byte) 0);
        TimerEditActivity.refreshItem(activity, activity.editItem);
    }
}
