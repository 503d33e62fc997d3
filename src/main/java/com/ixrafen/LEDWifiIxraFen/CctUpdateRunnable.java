/*
 * Holds a level and colour temperature pair and, when run, passes both to the fragment tagged
 * TAB_CCT_CCT in the ceiling activity.
 */
package com.ixrafen.LEDWifiIxraFen;

final class CctUpdateRunnable implements Runnable {
    final TabCCTCeilingActivity activity;
    private final int level;
    private final int temperature;

    CctUpdateRunnable(TabCCTCeilingActivity activity, int level, int temperature) {
        this.activity = activity;
        this.level = level;
        this.temperature = temperature;
    }

    @Override
    public final void run() {
        LEDCCT_BulbFragment fragment = (LEDCCT_BulbFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("TAB_CCT_CCT");
        // findFragmentByTag gives null when no fragment with that tag is present, and then the
        // values are dropped without error.
        if (fragment != null) {
            fragment.onWheelChanged(level, temperature);
        }
    }
}
