/*
 * Sends every click on its view to the brightness activity's openTimerList, whichever view was
 * clicked.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

final class BrightnessActionClickListener implements View.OnClickListener {
    final CtrlLEDBrightnessActivity activity;

    BrightnessActionClickListener(CtrlLEDBrightnessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View btn) {
        activity.openTimerList();
    }
}
