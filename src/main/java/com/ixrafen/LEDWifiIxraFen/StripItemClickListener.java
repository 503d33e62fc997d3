/*
 * Forwards clicks to LEDStripFragment.onStripClick. The view is cast to LinearLayout, so attaching
 * this to another view type throws ClassCastException.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;
import android.widget.LinearLayout;

final class StripItemClickListener implements android.view.View.OnClickListener {

    final LEDStripFragment fragment;

    StripItemClickListener(LEDStripFragment ledstripfragment) {
        fragment = ledstripfragment;
    }

    @Override
    public final void onClick(View view) {
        LEDStripFragment.onStripClick(fragment, (LinearLayout) view);
    }
}
