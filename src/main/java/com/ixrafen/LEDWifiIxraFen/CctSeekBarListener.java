/*
 * Converts seek-bar progress into a 0–1 brightness for the all-CCT fragment, shows the raw
 * percentage, recomputes the warm and cool percents through the fragment's static helpers, and
 * sends the levels. Without remote control every user drag step goes out through sendLevels; with
 * it, a single send through sendLevelsDirect happens when the finger lifts.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.widget.SeekBar;

final class CctSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final LEDCCT_ALLFragment fragment;

    CctSeekBarListener(LEDCCT_ALLFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        float brightness = fragment.seekBar.getProgress() / 100.0F;
        // Programmatic progress changes are ignored here, so neither the text nor the percents
        // follow them.
        if (fromUser) {
            fragment.lightValueView.setText(String.valueOf(fragment.seekBar.getProgress()));
            LEDCCT_ALLFragment.updatePercents(fragment, fragment.warmLevel, fragment.coolLevel, brightness);
            if (!fragment.remoteControl) {
                LEDCCT_ALLFragment.sendLevels(fragment, fragment.warmLevel, fragment.coolLevel, brightness);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        if (fragment.remoteControl) {
            float brightness = fragment.seekBar.getProgress() / 100.0F;
            fragment.lightValueView.setText(String.valueOf(fragment.seekBar.getProgress()));
            LEDCCT_ALLFragment.updatePercents(fragment, fragment.warmLevel, fragment.coolLevel, brightness);
            LEDCCT_ALLFragment.sendLevelsDirect(fragment, fragment.warmLevel, fragment.coolLevel, brightness);
        }
    }
}
