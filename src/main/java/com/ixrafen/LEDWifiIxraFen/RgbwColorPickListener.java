package com.ixrafen.LEDWifiIxraFen;

import smb.android.util.ColorUtils;

import com.ixrafen.LEDWifiIxraFen.View.ColorPickerListener;

/**
 * Takes colors from the RGBW picker, stores the raw pick as currentColor, and shows it scaled by
 * the light bar.
 */
final class RgbwColorPickListener implements ColorPickerListener {

    final LEDRGBWBothFragment fragment;

    RgbwColorPickListener(LEDRGBWBothFragment ledrgbwbothfragment) {
        fragment = ledrgbwbothfragment;
    }

    @Override
    public final void onSliderChanging(Integer integer) {
        // The colour where the finger lifts is acted on only in remote mode, where it is shown and
        // sent once through the cloud.
        if (fragment.remoteControl) {
            float f = (float) fragment.warmSeekBar.getProgress() / 100F;
            float f1 = (float) fragment.lightSeekBar.getProgress() / 100F;
            int i = integer.intValue();
            // The unscaled color is stored so that later brightness changes scale from the
            // original pick, not from an already dimmed value.
            fragment.currentColor = i;
            (new StringBuilder("----colorSelected color :")).append(i).toString();
            int j = ColorUtils.applyBrightness(i, f1);
            fragment.showColor(j);
            fragment.sendColorPreview(j, f);
        }
    }

    @Override
    public final void onSliderChanged(Integer integer) {
        float f = (float) fragment.warmSeekBar.getProgress() / 100F;
        float f1 = (float) fragment.lightSeekBar.getProgress() / 100F;
        int i = integer.intValue();
        fragment.currentColor = i;
        (new StringBuilder("----colorSelected color :")).append(i).toString();
        int j = ColorUtils.applyBrightness(i, f1);
        (new StringBuilder("----colorSelected c :")).append(i).toString();
        fragment.showColor(j);
        // Colours under the moving finger are sent only in direct mode; remote mode sends once the
        // finger lifts.
        if (!fragment.remoteControl) {
            fragment.sendColor(j, f);
        }
    }
}
