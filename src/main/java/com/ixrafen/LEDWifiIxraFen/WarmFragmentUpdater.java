/*
 * Runnable that applies a stored brightness value to the fragment tagged "TAB_RGB_WARM", looked up
 * through the activity's support fragment manager.
 */
package com.ixrafen.LEDWifiIxraFen;

final class WarmFragmentUpdater implements Runnable {
    private final int brightness;
    final LEDControlTabFragmentActivityBase activity;

    WarmFragmentUpdater(LEDControlTabFragmentActivityBase activity, int brightness) {
        this.activity = activity;
        this.brightness = brightness;
    }

    @Override
    public void run() {
        LEDWarmWhileFragment leftFragment = (LEDWarmWhileFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("TAB_RGB_WARM");
        // No fragment with that tag attached means a null lookup and no update.
        if (leftFragment != null) {
            leftFragment.setBrightness(brightness);
        }
    }
}
