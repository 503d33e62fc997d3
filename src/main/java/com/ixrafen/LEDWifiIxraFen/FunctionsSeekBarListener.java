/*
 * Speed slider handler for the functions screen. Each progress change refreshes the speed label,
 * and releasing the slider commits the speed for the mode currently selected on the wheel.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.widget.SeekBar;

final class FunctionsSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    final LEDFunctionsFragment fragment;

    FunctionsSeekBarListener(LEDFunctionsFragment functionsFragment)
    {
        this.fragment = functionsFragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // The label shows the value from getSpeedProgress rather than the raw progress argument.
        this.fragment.speedValueView.setText(String.valueOf(LEDFunctionsFragment.getSpeedProgress(this.fragment)));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar)
    {
        // Speed is scaled to a fraction, so 75 becomes 0.75.
        float f = LEDFunctionsFragment.getSpeedProgress(this.fragment) / 100.0F;
        this.fragment.speedValueView.setText(String.valueOf(LEDFunctionsFragment.getSpeedProgress(this.fragment)));
        // Locally the mode and speed are sent at once. Under remote control they are stored
        // through saveMode instead.
        if (!this.fragment.remoteControl)
        {
            LEDFunctionsFragment.sendMode(this.fragment, this.fragment.pickWheel.getCurrentItem(), f);
            return;
        }
        LEDFunctionsFragment.saveMode(this.fragment, this.fragment.pickWheel.getCurrentItem(), f);
    }
}
