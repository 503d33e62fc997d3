package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

/**
 * The add button opens the editor for a new mode; the list reloads in onStart when the user
 * comes back.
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
