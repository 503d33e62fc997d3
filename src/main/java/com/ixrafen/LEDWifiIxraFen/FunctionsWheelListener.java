/*
 * When the wheel settles on a model, shows that mode and commits it with the current speed
 * fraction. Like the speed slider on release, it sends the mode directly when local and stores it
 * with saveMode under remote control.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.View.Wheel.WheelSelectListener;

final class FunctionsWheelListener implements WheelSelectListener
{
    final LEDFunctionsFragment fragment;

    FunctionsWheelListener(LEDFunctionsFragment functionsFragment)
    {
        this.fragment = functionsFragment;
    }

    @Override
    public final void onItemSelected()
    {
        int i = this.fragment.pickWheel.getCurrentItem();
        LEDFunctionsFragment.showMode(this.fragment, i);
        float f = LEDFunctionsFragment.getSpeedProgress(this.fragment) / 100.0F;
        if (!this.fragment.remoteControl)
        {
            LEDFunctionsFragment.sendMode(this.fragment, i, f);
            return;
        }
        LEDFunctionsFragment.saveMode(this.fragment, i, f);
    }
}
