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

    CustomModeItemClickListener(LEDCustomModeListFragment paramLEDCustomModeListFragment)
    {
        this.fragment = paramLEDCustomModeListFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
    {
        // The tap position is used directly as the adapter index, so rows and modes must stay in
        // the same order.
        CustomMode localCustomMode = this.fragment.modeAdapter.getMode(paramInt);
        if (!this.fragment.remoteControl)
        {
            this.fragment.sendCustomMode(localCustomMode);
            return;
        }
        this.fragment.sendCustomModeRemote(localCustomMode);
    }
}
