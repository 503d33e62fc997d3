package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

/**
 * The refresh button only asks the fragment to reload its mode list.
 */
final class CustomModeRefreshClickListener implements View.OnClickListener
{
    final LEDCustomModeListFragment fragment;

    CustomModeRefreshClickListener(LEDCustomModeListFragment listFragment)
    {
        this.fragment = listFragment;
    }

    @Override
    public final void onClick(View view)
    {
        this.fragment.openAddMode();
    }
}
