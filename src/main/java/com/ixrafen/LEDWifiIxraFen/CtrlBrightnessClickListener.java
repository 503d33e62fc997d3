/*
 * Any click on the attached view asks the brightness activity to send power-on; the clicked view
 * itself is not examined.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

final class CtrlBrightnessClickListener implements android.view.View.OnClickListener {

    final CtrlLEDBrightnessActivity activity;

    CtrlBrightnessClickListener(CtrlLEDBrightnessActivity ctrlledbrightnessactivity) {
        activity = ctrlledbrightnessactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.sendPower(true);
    }
}
