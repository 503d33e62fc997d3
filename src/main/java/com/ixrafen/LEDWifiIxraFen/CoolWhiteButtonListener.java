/*
 * Resets the cool-white dial to angle 0, where the dial mapping gives 0, previews ratio 0, then
 * sends it directly or, under remote control, through the loading variant.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

final class CoolWhiteButtonListener implements View.OnClickListener {
    final LEDCoolWhileFragment fragment;

    CoolWhiteButtonListener(LEDCoolWhileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.colorWheel.setAngle(0);
        LEDCoolWhileFragment.previewBrightness(fragment, 0.0F);
        if (!fragment.remoteControl) {
            LEDCoolWhileFragment.sendBrightness(fragment, 0.0F);
        } else {
            LEDCoolWhileFragment.sendBrightnessWithLoading(fragment, 0.0F);
        }
    }
}
