/*
 * When run, passes a stored brightness to the fragment tagged TAB_CCT_COOL in the ceiling
 * activity. It does nothing if no fragment with that tag is present.
 */
package com.ixrafen.LEDWifiIxraFen;

final class CoolBrightnessRunnable implements Runnable {
    final TabCCTCeilingActivity activity;
    private final int brightness;

    CoolBrightnessRunnable(TabCCTCeilingActivity activity, int brightness) {
        this.activity = activity;
        this.brightness = brightness;
    }

    @Override
    public final void run() {
        LEDCoolWhileFragment fragment = (LEDCoolWhileFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("TAB_CCT_COOL");
        if (fragment != null) {
            fragment.setBrightness(brightness);
        }
    }
}
