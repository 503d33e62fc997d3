/*
 * Maps the cool-white fragment's dial angle to a 0–1 ratio and previews it on every step. When not
 * under remote control, it also sends the ratio live; under remote control, the ratio goes to the
 * send methods only when the scroll ends.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.View.AngleChangeListener;

final class CoolWhiteAngleListener implements AngleChangeListener {
    final LEDCoolWhileFragment fragment;

    CoolWhiteAngleListener(LEDCoolWhileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollProgress(int angle) {
        // Same symmetric mapping as the bulb dial: 45 gives 0.25, and 315 gives 45/180 = 0.25.
        float ratio = angle > 180 ? (180 - (angle - 180)) / 180.0F : angle / 180.0F;
        LEDCoolWhileFragment.previewBrightness(fragment, ratio);
        if (!fragment.remoteControl) {
            LEDCoolWhileFragment.sendBrightness(fragment, ratio);
        }
    }

    @Override
    public void onScrollEnd(int angle) {
        if (fragment.remoteControl) {
            float ratio = angle > 180 ? (180 - (angle - 180)) / 180.0F : angle / 180.0F;
            LEDCoolWhileFragment.sendBrightness(fragment, ratio);
            LEDCoolWhileFragment.sendBrightnessWithLoading(fragment, ratio);
        }
    }
}
