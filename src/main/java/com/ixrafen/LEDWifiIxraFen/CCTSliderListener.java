/*
 * Maps the CCT dial angle to a warm and cool split on the fragment. Each scroll step updates the
 * percentages, and sends the levels only in local mode. In remote mode, sending waits for
 * onScrollEnd, which works out the same split again and sends it once through sendLevelsDirect.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.View.AngleChangeListener;

/** Angle change listener for CCT slider. */
final class CCTSliderListener implements AngleChangeListener {
    final LEDCCT_ALLFragment fragment;

    CCTSliderListener(LEDCCT_ALLFragment fragmentObj) {
        this.fragment = fragmentObj;
    }

    @Override
    public final void onScrollProgress(int angle) {
        float value = 0.0f;
        // The angle folds around 180. So 90 gives 0.5, 270 gives (180-90)/180 = 0.5, 180 gives
        // full cool, and 0 or 360 give full warm.
        if (angle > 180) {
            value = (float) (180 - (angle - 180)) / 180.0f;
        } else {
            value = (float) angle / 180.0f;
        }
        fragment.warmLevel = 1.0f - value;
        fragment.coolLevel = value;
        // The seek bar's progress is divided by 100, so a progress of 50 becomes 0.5.
        float duv = (float) fragment.seekBar.getProgress() / 100.0f;
        LEDCCT_ALLFragment.updatePercents(fragment, fragment.warmLevel, fragment.coolLevel, duv);
        if (!fragment.remoteControl) {
            LEDCCT_ALLFragment.sendLevels(fragment, fragment.warmLevel, fragment.coolLevel, duv);
        }
    }

    @Override
    public final void onScrollEnd(int angle) {
        float value = 0.0f;
        if (fragment.remoteControl) {
            if (angle > 180) {
                value = (float) (180 - (angle - 180)) / 180.0f;
            } else {
                value = (float) angle / 180.0f;
            }
            fragment.warmLevel = 1.0f - value;
            fragment.coolLevel = value;
            float duv = (float) fragment.seekBar.getProgress() / 100.0f;
            LEDCCT_ALLFragment.updatePercents(fragment, fragment.warmLevel, fragment.coolLevel, duv);
            LEDCCT_ALLFragment.sendLevelsDirect(fragment, fragment.warmLevel, fragment.coolLevel, duv);
        }
    }
}
