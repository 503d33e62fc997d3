/*
 * Forwards a tap on a preset color layout to onPresetClicked. Because of the cast, it must be
 * attached only to RelativeLayout views.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;
import android.widget.RelativeLayout;

final class RgbLayoutClickListener implements View.OnClickListener
{
    final LEDRGBFragment fragment;

    RgbLayoutClickListener(LEDRGBFragment rgbFragment)
    {
        this.fragment = rgbFragment;
    }

    @Override
    public final void onClick(View view)
    {
        this.fragment.onPresetClicked((RelativeLayout)view);
    }
}
