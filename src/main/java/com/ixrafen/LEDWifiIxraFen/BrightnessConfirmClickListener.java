/*
 * A click on its view calls closeScreen on the brightness activity. The listener holds no state
 * other than that activity reference.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

/** Click listener that closes the brightness screen. */
final class BrightnessConfirmClickListener implements View.OnClickListener {
    final CtrlLEDBrightnessActivity activity;

    BrightnessConfirmClickListener(CtrlLEDBrightnessActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        this.activity.closeScreen();
    }
}
