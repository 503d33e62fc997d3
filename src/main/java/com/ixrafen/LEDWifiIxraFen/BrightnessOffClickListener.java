/*
 * A click handler that asks the brightness activity to turn the light off by calling its sendPower
 * method with false.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

final class BrightnessOffClickListener implements View.OnClickListener
{
    final CtrlLEDBrightnessActivity activity;

    BrightnessOffClickListener(CtrlLEDBrightnessActivity brightnessActivity)
    {
        this.activity = brightnessActivity;
    }

    @Override
    public final void onClick(View view)
    {
        this.activity.sendPower(false);
    }
}
