/*
 * Sets the bulb to full warm white at full brightness, mirroring the cool button: warmRatio 1 and
 * coolRatio 0 are stored before the controls move, then sent directly or, under remote control,
 * with loading.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

final class BulbWarmButtonListener implements View.OnClickListener {
    final LEDCCT_BulbFragment fragment;

    BulbWarmButtonListener(LEDCCT_BulbFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.warmRatio = 1.0F;
        fragment.coolRatio = 0.0F;
        // Angle 0 maps to ratio 0, so the dial agrees with warmRatio 1.
        fragment.colorWheel.setAngle(0);
        fragment.seekBar.setProgress(100);
        fragment.updateLabels(fragment.warmRatio, fragment.coolRatio, 1.0F);
        if (!fragment.remoteControl) {
            fragment.sendValues(fragment.warmRatio, fragment.coolRatio, 1.0F);
        } else {
            fragment.sendValuesWithLoading(fragment.warmRatio, fragment.coolRatio, 1.0F);
        }
    }
}
