package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.adapter.DeviceSetActionListener;
import com.ixrafen.LEDWifiIxraFen.data.CustomMode;

/**
 * Routes the three row actions: item one edits, item two selects, item three applies the mode.
 */
final class CustomModeActionListener implements DeviceSetActionListener
{
    final LEDCustomModeListFragment fragment;

    CustomModeActionListener(LEDCustomModeListFragment paramLEDCustomModeListFragment)
    {
        this.fragment = paramLEDCustomModeListFragment;
    }

    @Override
    public final void onItemOne(CustomMode paramCustomMode)
    {
        this.fragment.openEditMode(paramCustomMode);
    }

    @Override
    public final void onItemThree(CustomMode paramCustomMode)
    {
        // Applying a mode goes to the device directly when local, or through the remote call when
        // remote control is on.
        if (!this.fragment.remoteControl)
        {
            this.fragment.sendCustomMode(paramCustomMode);
            return;
        }
        this.fragment.sendCustomModeRemote(paramCustomMode);
    }

    @Override
    public final void onItemTwo(CustomMode paramCustomMode)
    {
        this.fragment.deleteMode(paramCustomMode);
    }
}
