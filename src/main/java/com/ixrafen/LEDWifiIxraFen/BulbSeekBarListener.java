/*
 * Maps seek-bar progress to a 0–1 brightness for the bulb fragment, refreshes the labels on every
 * change, and sends either live or, under remote control, once when the finger lifts.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.widget.SeekBar;

final class BulbSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final LEDCCT_BulbFragment fragment;

    BulbSeekBarListener(LEDCCT_BulbFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        float brightness = fragment.seekBar.getProgress() / 100.0F;
        fragment.updateLabels(fragment.warmRatio, fragment.coolRatio, brightness);
        // Only user drags are sent, so programmatic setProgress calls, such as the warm and cool
        // buttons setting 100, refresh the labels without a second send.
        if (fromUser && !fragment.remoteControl) {
            fragment.sendValues(fragment.warmRatio, fragment.coolRatio, brightness);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        if (fragment.remoteControl) {
            float brightness = fragment.seekBar.getProgress() / 100.0F;
            fragment.updateLabels(fragment.warmRatio, fragment.coolRatio, brightness);
            fragment.sendValuesWithLoading(fragment.warmRatio, fragment.coolRatio, brightness);
        }
    }
}
