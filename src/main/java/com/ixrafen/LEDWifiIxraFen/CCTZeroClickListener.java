/*
 * Sets both the warm and cool levels of the CCT fragment to zero. It then refreshes the shown
 * percentages and sends the levels.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

/** Click listener for zero button. */
final class CCTZeroClickListener implements View.OnClickListener {
    final LEDCCT_ALLFragment fragment;

    CCTZeroClickListener(LEDCCT_ALLFragment fragmentObj) {
        this.fragment = fragmentObj;
    }

    @Override
    public final void onClick(View view) {
        fragment.warmLevel = 0.0f;
        fragment.coolLevel = 0.0f;
        LEDCCT_ALLFragment.updatePercents(fragment, fragment.warmLevel, fragment.coolLevel, 0.0f);
        // Local mode sends through sendLevels and remote mode through sendLevelsDirect, the same
        // split CCTSliderListener uses for each mode.
        if (!fragment.remoteControl) {
            LEDCCT_ALLFragment.sendLevels(fragment, fragment.warmLevel, fragment.coolLevel, 0.0f);
        } else {
            LEDCCT_ALLFragment.sendLevelsDirect(fragment, fragment.warmLevel, fragment.coolLevel, 0.0f);
        }
    }
}
