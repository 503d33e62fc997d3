/*
 * Moves the mode wheel back one model, wrapping from the first model to the last. It shows the new
 * mode and sends it with the current speed; under remote control nothing is sent or saved.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

final class FunctionsPrevClickListener implements View.OnClickListener
{
    final LEDFunctionsFragment fragment;

    FunctionsPrevClickListener(LEDFunctionsFragment functionsFragment)
    {
        this.fragment = functionsFragment;
    }

    @Override
    public final void onClick(View view)
    {
        int i = this.fragment.pickWheel.getCurrentItem();
        // With five models, item 0 wraps to 4, and item 3 becomes 2.
        if (i > 0)
            --i;
        else
            // wrap around to the last model
            i = -1 + this.fragment.modelList.size();
        LEDFunctionsFragment.showMode(this.fragment, i);
        float f = LEDFunctionsFragment.getSpeedProgress(this.fragment) / 100.0F;
        if (!this.fragment.remoteControl)
            LEDFunctionsFragment.sendMode(this.fragment, i, f);
    }
}
