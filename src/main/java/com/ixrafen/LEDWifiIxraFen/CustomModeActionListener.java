/*
 * Routes the three actions of a custom mode row to the list fragment. Item one opens the mode in
 * the editor, item two deletes it, and item three applies it.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.adapter.DeviceSetActionListener;
import com.ixrafen.LEDWifiIxraFen.data.CustomMode;

final class CustomModeActionListener implements DeviceSetActionListener
{
    final LEDCustomModeListFragment fragment;

    CustomModeActionListener(LEDCustomModeListFragment customModeListFragment)
    {
        this.fragment = customModeListFragment;
    }

    @Override
    public final void onItemOne(CustomMode mode)
    {
        this.fragment.openEditMode(mode);
    }

    @Override
    public final void onItemThree(CustomMode mode)
    {
        // Applying picks its path from remoteControl: sendCustomMode when it is false, and
        // sendCustomModeRemote when it is true.
        if (!this.fragment.remoteControl)
        {
            this.fragment.sendCustomMode(mode);
            return;
        }
        this.fragment.sendCustomModeRemote(mode);
    }

    @Override
    public final void onItemTwo(CustomMode mode)
    {
        this.fragment.deleteMode(mode);
    }
}
