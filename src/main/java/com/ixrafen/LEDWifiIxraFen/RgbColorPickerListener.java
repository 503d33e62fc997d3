package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.View.ColorPickerListener;

import smb.android.util.ColorUtils;

/**
 * Sends the picker color scaled by the current brightness. Local mode sends on every change;
 * remote mode sends only on the final selection.
 */
final class RgbColorPickerListener implements ColorPickerListener
{
    final LEDRGBFragment fragment;

    RgbColorPickerListener(LEDRGBFragment paramLEDRGBFragment)
    {
        this.fragment = paramLEDRGBFragment;
    }

    @Override
    public final void onSliderChanged(Integer paramInteger)
    {
        if (!this.fragment.remoteControl)
        {
            float f = this.fragment.lightSeekBar.getProgress() / 100.0F;
            // The unscaled color is stored so later brightness changes scale from the original
            // color.
            this.fragment.currentColor = paramInteger;
            String str1 = "----colorSelected color :" + paramInteger;
            int i = ColorUtils.applyBrightness(paramInteger, f);
            String str2 = "----colorSelected c :" + paramInteger;
            this.fragment.showColor(i);
            this.fragment.sendColor(i);
        }
    }

    @Override
    public final void onSliderChanging(Integer paramInteger)
    {
        if (this.fragment.remoteControl)
        {
            float f = this.fragment.lightSeekBar.getProgress() / 100.0F;
            this.fragment.currentColor = paramInteger;
            String str1 = "----colorSelected color :" + paramInteger;
            int i = ColorUtils.applyBrightness(paramInteger, f);
            String str2 = "----colorSelected c :" + paramInteger;
            this.fragment.showColor(i);
            // The remote preview sends the same scaled color that the local view shows.
            this.fragment.sendColorPreview(i);
        }
    }
}
