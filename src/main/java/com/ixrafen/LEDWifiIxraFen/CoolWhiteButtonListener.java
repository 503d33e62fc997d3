package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

/**
 * Turns the light off: wheel at 0 and brightness 0.
 */
final class CoolWhiteButtonListener implements View.OnClickListener {
    final LEDCoolWhileFragment fragment;

    CoolWhiteButtonListener(LEDCoolWhileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.colorWheel.setAngle(0);
        // This sends in both modes; remote mode sends a confirmed command as well.
        LEDCoolWhileFragment.sendBrightness(fragment, 0.0F);
        if (!fragment.remoteControl) {
            LEDCoolWhileFragment.previewBrightness(fragment, 0.0F);
        } else {
            LEDCoolWhileFragment.sendBrightnessWithLoading(fragment, 0.0F);
        }
    }
}
