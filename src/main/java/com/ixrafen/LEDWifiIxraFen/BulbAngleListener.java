/*
 * Turns a dial angle into warm and cool shares for the bulb fragment, stores them in the
 * fragment's warmRatio and coolRatio fields, refreshes the labels and sends the values. Without
 * remote control every scroll step is sent at once; with it, only the final angle is sent, through
 * the loading variant.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.View.AngleChangeListener;

final class BulbAngleListener implements AngleChangeListener {
    final LEDCCT_BulbFragment fragment;

    BulbAngleListener(LEDCCT_BulbFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollProgress(int angle) {
        // The ratio rises from 0 at angle 0 to 1 at 180 and falls back symmetrically, so 90 and
        // 270 both give 0.5, meaning warm 0.5 and cool 0.5; brightness comes from the seek bar, so
        // progress 40 gives 0.4.
        float ratio = angle > 180 ? (180 - (angle - 180)) / 180.0F : angle / 180.0F;
        fragment.warmRatio = 1.0F - ratio;
        fragment.coolRatio = ratio;
        float brightness = fragment.seekBar.getProgress() / 100.0F;
        fragment.updateLabels(fragment.warmRatio, fragment.coolRatio, brightness);
        if (!fragment.remoteControl) {
            fragment.sendValues(fragment.warmRatio, fragment.coolRatio, brightness);
        }
    }

    @Override
    public void onScrollEnd(int angle) {
        if (fragment.remoteControl) {
            // Same mapping as during scrolling, applied once to the angle where the gesture
            // stopped.
            float ratio = angle > 180 ? (180 - (angle - 180)) / 180.0F : angle / 180.0F;
            fragment.warmRatio = 1.0F - ratio;
            fragment.coolRatio = ratio;
            float brightness = fragment.seekBar.getProgress() / 100.0F;
            fragment.updateLabels(fragment.warmRatio, fragment.coolRatio, brightness);
            fragment.sendValuesWithLoading(fragment.warmRatio, fragment.coolRatio, brightness);
        }
    }
}
