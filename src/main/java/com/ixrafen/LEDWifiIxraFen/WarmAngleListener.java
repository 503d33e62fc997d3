/*
 * Maps the warm-white wheel's angle to a brightness that peaks at 180. While scrolling, the value
 * is shown, and in direct mode it is also sent. In remote mode, only the end of a scroll shows the
 * value and sends it once.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.View.AngleChangeListener;

final class WarmAngleListener implements AngleChangeListener {

    final LEDWarmWhileFragment fragment;

    WarmAngleListener(LEDWarmWhileFragment ledwarmwhilefragment) {
        fragment = ledwarmwhilefragment;
    }

    @Override
    public final void onScrollProgress(int i) {
        float f;
        // Above 180 the angle mirrors back: 270 gives 90/180 = 0.5, and 360 gives 0. At or below
        // 180, 90 gives 0.5 and 180 gives 1.0.
        if (i > 180) {
            f = (float) (180 - (i - 180)) / 180F;
        } else {
            f = (float) i / 180F;
        }
        LEDWarmWhileFragment.showBrightness(fragment, f);
        if (!fragment.remoteControl) {
            LEDWarmWhileFragment.sendBrightness(fragment, f);
        }
    }

    @Override
    public final void onScrollEnd(int i) {
        float f;
        if (fragment.remoteControl) {
            if (i > 180) {
                f = (float) (180 - (i - 180)) / 180F;
            } else {
                f = (float) i / 180F;
            }
            LEDWarmWhileFragment.showBrightness(fragment, f);
            LEDWarmWhileFragment.sendRemoteBrightness(fragment, f);
        }
    }
}
