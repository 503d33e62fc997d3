package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

/**
 * Preset button: full cool at full brightness, wheel set to the cool end (180 degrees).
 */
final class BulbCoolButtonListener implements View.OnClickListener {
    final LEDCCT_BulbFragment fragment;

    BulbCoolButtonListener(LEDCCT_BulbFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.warmLevel = 0.0F;
        fragment.coolLevel = 1.0F;
        fragment.colorWheel.setAngle(180);
        fragment.brightnessBar.setProgress(100);
        LEDCCT_BulbFragment.showBulbPercents(fragment, fragment.warmLevel, fragment.coolLevel, 1.0F);
        // Remote mode uses the confirmed send because no drag release follows a button press.
        if (!fragment.remoteControl) {
            LEDCCT_BulbFragment.sendBulbPercents(fragment, fragment.warmLevel, fragment.coolLevel, 1.0F);
        } else {
            LEDCCT_BulbFragment.sendBulbPercentsConfirmed(fragment, fragment.warmLevel, fragment.coolLevel, 1.0F);
        }
    }
}
