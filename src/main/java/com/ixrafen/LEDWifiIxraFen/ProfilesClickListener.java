/*
 * Casts every clicked view to LinearLayout and passes it to the profiles fragment's selectLayout,
 * so this listener belongs only on LinearLayout slots.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;
import android.widget.LinearLayout;

final class ProfilesClickListener implements View.OnClickListener {
    final LEDCCT_ProfilesLightFragment fragment;

    ProfilesClickListener(LEDCCT_ProfilesLightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.selectLayout((LinearLayout) view);
    }
}
