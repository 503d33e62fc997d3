/*
 * Sets the CCT fragment's warm and cool levels to full. It then refreshes the shown percentages
 * and sends the new levels to the light.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

/** Click listener for max button. */
final class CCTMaxClickListener implements View.OnClickListener {
    final LEDCCT_ALLFragment fragment;

    CCTMaxClickListener(LEDCCT_ALLFragment fragmentObj) {
        this.fragment = fragmentObj;
    }

    @Override
    public final void onClick(View view) {
        fragment.warmLevel = 1.0f;
        fragment.coolLevel = 1.0f;
        LEDCCT_ALLFragment.updatePercents(fragment, fragment.warmLevel, fragment.coolLevel, 1.0f);
        // remoteControl chooses the send path: sendLevels when it is false, sendLevelsDirect when
        // it is true. The third argument here is the literal 1.0.
        if (!fragment.remoteControl) {
            LEDCCT_ALLFragment.sendLevels(fragment, fragment.warmLevel, fragment.coolLevel, 1.0f);
        } else {
            LEDCCT_ALLFragment.sendLevelsDirect(fragment, fragment.warmLevel, fragment.coolLevel, 1.0f);
        }
    }
}
