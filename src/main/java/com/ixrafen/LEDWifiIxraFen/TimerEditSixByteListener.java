/*
 * Stores the six values from the RGBCW picker as the edited timer's action, then redraws the item.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Context;

import com.ixrafen.LEDWifiIxraFen.UserControl.RgbcwModePickerPopup;

/**
 * Callback for the picker that sends six mode values.
 */
final class TimerEditSixByteListener extends RgbcwModePickerPopup {

    final TimerEditActivity activity;

    TimerEditSixByteListener(TimerEditActivity activity, Context context, int deviceType,
            int minDeviceType) {
        super(context, deviceType, minDeviceType);
        this.activity = activity;
    }

    @Override
    public final void sendCommand(byte mode, byte warmWhite, byte coldWhite, byte masterDim, byte redWeight, byte greenWeight) {
        // All six action slots are filled in the order the picker passes them, with no padding.
        activity.editItem.setAction(mode, warmWhite, coldWhite, masterDim, redWeight, greenWeight);
        TimerEditActivity.refreshItem(activity, activity.editItem);
    }
}
