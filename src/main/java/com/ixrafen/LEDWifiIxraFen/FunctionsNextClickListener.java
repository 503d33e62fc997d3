/*
 * Moves the mode wheel forward one model, wrapping from the last model to the first. It shows the
 * new mode and sends it with the current speed, but only when remote control is off.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

final class FunctionsNextClickListener implements View.OnClickListener
{
    final LEDFunctionsFragment fragment;

    FunctionsNextClickListener(LEDFunctionsFragment functionsFragment)
    {
        this.fragment = functionsFragment;
    }

    @Override
    public final void onClick(View view)
    {
        int i = this.fragment.pickWheel.getCurrentItem();
        // With five models, item 3 becomes 4, and item 4 wraps to 0.
        if (i < -1 + this.fragment.modelList.size())
            ++i;
        else
            // wrap around to the first model
            i = 0;
        LEDFunctionsFragment.showMode(this.fragment, i);
        // Speed progress is turned into a fraction, so 50 becomes 0.5.
        float f = LEDFunctionsFragment.getSpeedProgress(this.fragment) / 100.0F;
        if (!this.fragment.remoteControl)
            LEDFunctionsFragment.sendMode(this.fragment, i, f);
    }
}
