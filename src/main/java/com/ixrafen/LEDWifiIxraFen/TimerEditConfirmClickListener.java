/*
 * Opens the action picker that matches the activity's device type when the confirm button is
 * pressed. Each group of type codes gets its own picker.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

/**
 * Click listener that dispatches on the device type.
 */
final class TimerEditConfirmClickListener implements View.OnClickListener {

    final TimerEditActivity activity;

    TimerEditConfirmClickListener(TimerEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Types 4, 129, 20, 68 and 84 share the general mode picker. Type 51 gets the colour
        // picker, 19/34/66/18/50 the CCT picker, 21/37 the RGBW picker, 128 the basic picker and
        // 49 the white picker. Any other type falls through every branch, so the click does
        // nothing.
        if (activity.deviceType == 4 || activity.deviceType == 129 || activity.deviceType == 20 ||
            activity.deviceType == 68 || activity.deviceType == 84) {
            TimerEditActivity.showModePicker(activity);
        } else if (activity.deviceType == 51) {
            TimerEditActivity.showColorModePicker(activity);
        } else if (activity.deviceType == 19 || activity.deviceType == 34 || activity.deviceType == 66 ||
                   activity.deviceType == 18 || activity.deviceType == 50) {
            TimerEditActivity.showCctModePicker(activity);
        } else if (activity.deviceType == 21 || activity.deviceType == 37) {
            TimerEditActivity.showRgbwModePicker(activity);
        } else if (activity.deviceType == 128) {
            TimerEditActivity.showBasicModePicker(activity);
        } else if (activity.deviceType == 49) {
            TimerEditActivity.showWhiteModePicker(activity);
        }
    }
}
