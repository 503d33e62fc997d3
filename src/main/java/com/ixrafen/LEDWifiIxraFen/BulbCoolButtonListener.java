/*
 * Sets the bulb to full cool white at full brightness; the ratios are stored before the dial and
 * seek bar move, so a label refresh triggered by setProgress already sees the new shares.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

final class BulbCoolButtonListener implements View.OnClickListener {
    final LEDCCT_BulbFragment fragment;

    BulbCoolButtonListener(LEDCCT_BulbFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.warmRatio = 0.0F;
        fragment.coolRatio = 1.0F;
        // Angle 180 is where the dial mapping gives ratio 1, which matches coolRatio 1.
        fragment.colorWheel.setAngle(180);
        fragment.seekBar.setProgress(100);
        fragment.updateLabels(fragment.warmRatio, fragment.coolRatio, 1.0F);
        if (!fragment.remoteControl) {
            fragment.sendValues(fragment.warmRatio, fragment.coolRatio, 1.0F);
        } else {
            fragment.sendValuesWithLoading(fragment.warmRatio, fragment.coolRatio, 1.0F);
        }
    }
}
