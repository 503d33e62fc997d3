/*
 * Runnable that pushes a stored brightness value to the fragment tagged "TAB_CCT_COOL" in the
 * activity's support fragment manager.
 */
package com.ixrafen.LEDWifiIxraFen;

final class CoolFragmentUpdater implements Runnable {
    private final int brightness;
    final LEDControlTabFragmentActivityBase activity;

    CoolFragmentUpdater(LEDControlTabFragmentActivityBase activity, int brightness) {
        this.activity = activity;
        this.brightness = brightness;
    }

    @Override
    public void run() {
        LEDCoolWhileFragment leftFragment = (LEDCoolWhileFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("TAB_CCT_COOL");
        // The lookup gives null when no fragment with that tag is attached, and the update is then
        // skipped.
        if (leftFragment != null) {
            leftFragment.setBrightness(brightness);
        }
    }
}
