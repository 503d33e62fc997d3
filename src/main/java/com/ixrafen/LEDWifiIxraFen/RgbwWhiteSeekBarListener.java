/*
 * Handles the white slider of the RGBW fragment. Every event reads the warm and light bars from
 * the fragment rather than the callback's progress, redraws the colour at the light bar's
 * brightness and updates the warm label. Direct mode sends on each user step and on release;
 * remote mode previews once on release.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.widget.SeekBar;

import smb.android.util.ColorUtils;

final class RgbwWhiteSeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {

    final LEDRGBWBothFragment fragment;

    RgbwWhiteSeekBarListener(LEDRGBWBothFragment ledrgbwbothfragment) {
        fragment = ledrgbwbothfragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
        if (flag) {
            float f = (float) fragment.warmSeekBar.getProgress() / 100F;
            float f1 = (float) fragment.lightSeekBar.getProgress() / 100F;
            // The colour comes only from currentColor and the light bar, so moving this bar alone
            // changes the warm value sent, not the colour shown.
            int j = ColorUtils.applyBrightness(fragment.currentColor, f1);
            fragment.warmValueText.setText(String.valueOf(fragment.warmSeekBar.getProgress()));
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
        float f1 = (float) fragment.lightSeekBar.getProgress() / 100F;
        int i = ColorUtils.applyBrightness(fragment.currentColor, f1);
        fragment.warmValueText.setText(String.valueOf(fragment.warmSeekBar.getProgress()));
        fragment.showColor(i);
        if (!fragment.remoteControl) {
            fragment.sendColor(i, f);
            return;
        } else {
            fragment.sendColorPreview(i, f);
            return;
        }
    }
}
