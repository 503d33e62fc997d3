/*
 * Sets the wheel to 180, the angle WarmAngleListener maps to full brightness. It then shows 1.0
 * and sends it directly or through the remote path, depending on remoteControl.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

final class WarmMaxClickListener implements android.view.View.OnClickListener {

    final LEDWarmWhileFragment fragment;

    WarmMaxClickListener(LEDWarmWhileFragment ledwarmwhilefragment) {
        fragment = ledwarmwhilefragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.colorWheel.setAngle(180);
        LEDWarmWhileFragment.showBrightness(fragment, 1.0F);
        if (!fragment.remoteControl) {
            LEDWarmWhileFragment.sendBrightness(fragment, 1.0F);
            return;
        } else {
            LEDWarmWhileFragment.sendRemoteBrightness(fragment, 1.0F);
            return;
        }
    }
}
