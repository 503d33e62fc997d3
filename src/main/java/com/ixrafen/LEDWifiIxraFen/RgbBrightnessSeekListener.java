/*
 * Brightness slider for the RGB screen. It scales the fragment's currentColor by progress over
 * 100, then shows the result and the number and sends it.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.widget.SeekBar;

import smb.android.util.ColorUtils;

final class RgbBrightnessSeekListener implements SeekBar.OnSeekBarChangeListener
{
    final LEDRGBFragment fragment;

    RgbBrightnessSeekListener(LEDRGBFragment rgbFragment)
    {
        this.fragment = rgbFragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // For example, progress 40 applies 0.4 to currentColor, and currentColor itself stays
        // unscaled.
        int i = ColorUtils.applyBrightness(this.fragment.currentColor, progress / 100.0F);
        this.fragment.lightValueText.setText(String.valueOf(progress));
        this.fragment.showColor(i);
        // While dragging, programmatic changes and remote control only update the display.
        if ((fromUser) && (!this.fragment.remoteControl))
            this.fragment.sendColor(i);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar)
    {
        float f = seekBar.getProgress() / 100.0F;
        int i = ColorUtils.applyBrightness(this.fragment.currentColor, f);
        this.fragment.lightValueText.setText(String.valueOf(seekBar.getProgress()));
        this.fragment.showColor(i);
        // On release, the final color is sent again when local, or sent as a remote preview under
        // remote control.
        if (!this.fragment.remoteControl)
        {
            this.fragment.sendColor(i);
            return;
        }
        this.fragment.sendColorPreview(i);
    }
}
