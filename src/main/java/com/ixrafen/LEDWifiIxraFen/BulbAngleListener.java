package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.View.AngleChangeListener;

/**
 * Maps the wheel angle to a warm/cool mix, folding 0..360 onto 0..180 so the wheel is symmetric.
 */
final class BulbAngleListener implements AngleChangeListener {
    final LEDCCT_BulbFragment fragment;

    BulbAngleListener(LEDCCT_BulbFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAngleChanged(int angle) {
        // Angle 90 gives 0.5; 270 gives (180-90)/180 = 0.5; 180 gives 1.0 (full cool).
        float ratio = angle > 180 ? (180 - (angle - 180)) / 180.0F : angle / 180.0F;
        fragment.warmLevel = 1.0F - ratio;
        fragment.coolLevel = ratio;
        float brightness = fragment.brightnessBar.getProgress() / 100.0F;
        LEDCCT_BulbFragment.showBulbPercents(fragment, fragment.warmLevel, fragment.coolLevel, brightness);
        // Remote mode skips sending during the drag and sends once on release.
        if (!fragment.remoteControl) {
            LEDCCT_BulbFragment.sendBulbPercents(fragment, fragment.warmLevel, fragment.coolLevel, brightness);
        }
    }

    @Override
    public void onAngleReleased(int angle) {
        if (fragment.remoteControl) {
            float ratio = angle > 180 ? (180 - (angle - 180)) / 180.0F : angle / 180.0F;
            fragment.warmLevel = 1.0F - ratio;
            fragment.coolLevel = ratio;
            float brightness = fragment.brightnessBar.getProgress() / 100.0F;
            LEDCCT_BulbFragment.showBulbPercents(fragment, fragment.warmLevel, fragment.coolLevel, brightness);
            LEDCCT_BulbFragment.sendBulbPercentsConfirmed(fragment, fragment.warmLevel, fragment.coolLevel, brightness);
        }
    }
}
