/*
 * Sets the wheel to 0, the angle WarmAngleListener maps to zero brightness. It then shows 0.0 and
 * sends it directly or through the remote path, depending on remoteControl.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

final class WarmMinClickListener implements android.view.View.OnClickListener {

    final LEDWarmWhileFragment fragment;

    WarmMinClickListener(LEDWarmWhileFragment ledwarmwhilefragment) {
        fragment = ledwarmwhilefragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.colorWheel.setAngle(0);
        LEDWarmWhileFragment.showBrightness(fragment, 0.0F);
        if (!fragment.remoteControl) {
            LEDWarmWhileFragment.sendBrightness(fragment, 0.0F);
            return;
        } else {
            LEDWarmWhileFragment.sendRemoteBrightness(fragment, 0.0F);
            return;
        }
    }
}
