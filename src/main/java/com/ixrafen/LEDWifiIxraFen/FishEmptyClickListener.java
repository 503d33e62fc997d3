/*
 * Click handler for the fish fragment whose onClick is empty; it keeps a fragment reference but
 * never uses it.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

final class FishEmptyClickListener implements View.OnClickListener
{
    final LEDFishFragment fragment;

    FishEmptyClickListener(LEDFishFragment fishFragment)
    {
        this.fragment = fishFragment;
    }

    @Override
    public final void onClick(View view)
    {
    }
}
