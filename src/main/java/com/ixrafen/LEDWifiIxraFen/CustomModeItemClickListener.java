/*
 * Looks up the tapped mode by its row position in the fragment's modeAdapter. It then applies the
 * mode through the same local or remote send that CustomModeActionListener uses for the third row
 * action.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;
import android.widget.AdapterView;

import com.ixrafen.LEDWifiIxraFen.data.CustomMode;

/**
 * Turns a tap on a row of the custom mode list into applying that mode.
 */
final class CustomModeItemClickListener implements AdapterView.OnItemClickListener
{
    final LEDCustomModeListFragment fragment;

    CustomModeItemClickListener(LEDCustomModeListFragment customModeListFragment)
    {
        this.fragment = customModeListFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // position is the row index that AdapterView passes, so it must match the order in which
        // the adapter holds its modes.
        CustomMode mode = this.fragment.modeAdapter.getMode(position);
        // When remoteControl is set, the remote send is used; otherwise the local sendCustomMode
        // is called.
        if (!this.fragment.remoteControl)
        {
            this.fragment.sendCustomMode(mode);
            return;
        }
        this.fragment.sendCustomModeRemote(mode);
    }
}
