/*
 * Forwards a tap on a fish color layout to the fragment's onFishLayoutClick.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;
import android.widget.LinearLayout;

final class FishLayoutClickListener implements View.OnClickListener
{
    final LEDFishFragment fragment;

    FishLayoutClickListener(LEDFishFragment fishFragment)
    {
        this.fragment = fishFragment;
    }

    @Override
    public final void onClick(View view)
    {
        // Because of this cast, the listener must be attached only to LinearLayout views.
        this.fragment.onFishLayoutClick((LinearLayout)view);
    }
}
