package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

/**
 * Preset button: full warm at full brightness, wheel set to the warm end (0 degrees).
 */
final class BulbWarmButtonListener implements View.OnClickListener {
    final LEDCCT_BulbFragment fragment;

    BulbWarmButtonListener(LEDCCT_BulbFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.warmLevel = 1.0F;
        fragment.coolLevel = 0.0F;
        fragment.colorWheel.setAngle(0);
        // Setting progress fires the seek bar listener, but with fromUser false, so it sends
        // nothing.
        fragment.brightnessBar.setProgress(100);
        LEDCCT_BulbFragment.showBulbPercents(fragment, fragment.warmLevel, fragment.coolLevel, 1.0F);
        // Local mode sends directly; remote mode needs the confirmed send since no release event
        // follows.
        if (!fragment.remoteControl) {
            LEDCCT_BulbFragment.sendBulbPercents(fragment, fragment.warmLevel, fragment.coolLevel, 1.0F);
        } else {
            LEDCCT_BulbFragment.sendBulbPercentsConfirmed(fragment, fragment.warmLevel, fragment.coolLevel, 1.0F);
        }
    }
}
