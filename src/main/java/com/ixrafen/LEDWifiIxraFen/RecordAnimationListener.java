/*
 * Shows or hides the record screen's circle for each colour event, after remapping the level
 * through ColorMath.interpolate.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

import com.all.utils.ColorMath;

import com.ixrafen.LEDWifiIxraFen.Record.ColorListener;

final class RecordAnimationListener implements ColorListener {

    final LEDRecordFragment fragment;

    RecordAnimationListener(LEDRecordFragment ledrecordfragment) {
        fragment = ledrecordfragment;
    }

    @Override
    public final void onColor(int i, float f) {
        float f1 = ColorMath.interpolate(0.0F, 1.0F, 0.36F, 0.9F, f);
        if (f1 > 0.36F) {
            fragment.circleView.setVisibility(View.VISIBLE);
            fragment.circleView.setLevel(f1, i);
            return;
        }
        // Results at or below 0.36, and NaN, still update the level but leave the circle hidden.
        if (!(f1 > 0.36F)) {
            fragment.circleView.setLevel(f1, i);
            fragment.circleView.setVisibility(View.INVISIBLE);
        }
    }
}
