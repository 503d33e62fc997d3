/*
 * Handles the RGBW brightness slider: the fragment's current colour is scaled by progress/100,
 * shown, and paired with the warm slider's value. Direct mode sends on every user step and again
 * on release; remote mode sends only a single preview on release.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.widget.SeekBar;

import smb.android.util.ColorUtils;

final class RgbwSeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {

    final LEDRGBWBothFragment fragment;

    RgbwSeekBarListener(LEDRGBWBothFragment ledrgbwbothfragment) {
        fragment = ledrgbwbothfragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
        // Changes made from code are skipped, so setting the bar in code sends nothing.
        if (flag) {
            float f = (float) fragment.warmSeekBar.getProgress() / 100F;
            // Example: progress 40 scales currentColor by 0.4, and a warm bar at 70 sends 0.7
            // alongside it.
            int j = ColorUtils.applyBrightness(fragment.currentColor, (float) i / 100F);
            fragment.lightValueText.setText(String.valueOf(i));
            fragment.showColor(j);
            if (!fragment.remoteControl) {
                fragment.sendColor(j, f);
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekbar) {
        float f = (float) fragment.warmSeekBar.getProgress() / 100F;
        int i = seekbar.getProgress();
        float f1 = (float) i / 100F;
        int j = ColorUtils.applyBrightness(fragment.currentColor, f1);
        fragment.lightValueText.setText(String.valueOf(i));
        fragment.showColor(j);
        if (!fragment.remoteControl) {
            fragment.sendColor(j, f);
            return;
        } else {
            fragment.sendColorPreview(j, f);
            return;
        }
    }
}
