/*
 * Color picker listener for the RGB screen. The changed event acts only under local control and
 * sends the scaled color. The changing event acts only under remote control and sends a preview.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.View.ColorPickerListener;

import smb.android.util.ColorUtils;

final class RgbColorPickerListener implements ColorPickerListener
{
    final LEDRGBFragment fragment;

    RgbColorPickerListener(LEDRGBFragment rgbFragment)
    {
        this.fragment = rgbFragment;
    }

    @Override
    public final void onSliderChanged(Integer color)
    {
        if (!this.fragment.remoteControl)
        {
            float f = this.fragment.lightSeekBar.getProgress() / 100.0F;
            // currentColor keeps the raw pick, so RgbBrightnessSeekListener can rescale it later
            // without compounding; for example, a slider at 50 always shows half of the raw color.
            this.fragment.currentColor = color;
            String str1 = "----colorSelected color :" + color;
            int i = ColorUtils.applyBrightness(color, f);
            String str2 = "----colorSelected c :" + color;
            this.fragment.showColor(i);
            this.fragment.sendColor(i);
        }
    }

    @Override
    public final void onSliderChanging(Integer color)
    {
        if (this.fragment.remoteControl)
        {
            float f = this.fragment.lightSeekBar.getProgress() / 100.0F;
            this.fragment.currentColor = color;
            String str1 = "----colorSelected color :" + color;
            int i = ColorUtils.applyBrightness(color, f);
            String str2 = "----colorSelected c :" + color;
            this.fragment.showColor(i);
            // The remote preview sends the same scaled color that the local view shows.
            this.fragment.sendColorPreview(i);
        }
    }
}
