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
        // Both channels go to 0, with the third value also 0.
        fragment.warmLevel = 0.0f;
        fragment.coolLevel = 0.0f;
        fragment.showPercents(fragment.warmLevel, fragment.coolLevel, 0.0f);
        if (!fragment.remoteControl) {
            fragment.sendLocal(fragment.warmLevel, fragment.coolLevel, 0.0f);
        } else {
            fragment.sendRemote(fragment.warmLevel, fragment.coolLevel, 0.0f);
        }
    }
}
