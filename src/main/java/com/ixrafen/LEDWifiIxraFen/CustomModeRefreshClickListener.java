package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

/**
 * The refresh button only asks the fragment to reload its mode list.
 */
final class CustomModeRefreshClickListener implements View.OnClickListener
{
    final LEDCustomModeListFragment fragment;

    CustomModeRefreshClickListener(LEDCustomModeListFragment paramLEDCustomModeListFragment)
    {
        this.fragment = paramLEDCustomModeListFragment;
    }

    @Override
    public final void onClick(View paramView)
    {
        this.fragment.openAddMode();
    }
}
