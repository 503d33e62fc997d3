/*
 * Stores a brightness-only action on the edited timer, then redraws the item.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Context;

import com.ixrafen.LEDWifiIxraFen.UserControl.BrightnessPickerPopup;

/**
 * Callback for the brightness-only picker.
 */
final class TimerEditOneByteListener extends BrightnessPickerPopup {

    final TimerEditActivity activity;

    TimerEditOneByteListener(TimerEditActivity activity, Context context, int deviceType, int minDeviceType,
            float initialBrightnessVal) {
        super(context, deviceType, minDeviceType, initialBrightnessVal);
        this.activity = activity;
    }

    @Override
    public final void onBrightnessSelected(byte brightness) {
        // Mode byte 97 goes in the first slot and the chosen brightness in the fifth; every other
        // slot is zero.
        activity.editItem.setAction((byte) 97, (byte) 0, (byte) 0, (byte) 0, brightness, (byte) 0);
        TimerEditActivity.refreshItem(activity, activity.editItem);
    }
}
