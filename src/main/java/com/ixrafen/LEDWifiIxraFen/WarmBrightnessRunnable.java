/*
 * When run, passes a stored brightness to the fragment tagged TAB_RGB_WARM in the ceiling
 * activity. It does nothing if no fragment with that tag is present.
 */
package com.ixrafen.LEDWifiIxraFen;

final class WarmBrightnessRunnable implements Runnable {
    final TabCCTCeilingActivity activity;
    private final int brightness;

    WarmBrightnessRunnable(TabCCTCeilingActivity activity, int brightness) {
        this.activity = activity;
        this.brightness = brightness;
    }

    @Override
    public final void run() {
        LEDWarmWhileFragment fragment = (LEDWarmWhileFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("TAB_RGB_WARM");
        if (fragment != null) {
            fragment.setBrightness(brightness);
        }
    }
}
