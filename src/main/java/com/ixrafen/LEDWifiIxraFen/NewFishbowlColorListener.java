package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.View.ColorChangeListener;

/**
 * Stores the picked color so brightness changes can send it again, then sends it.
 */
final class NewFishbowlColorListener implements ColorChangeListener
{
    final LEDNewFishbowlFragment fragment;

    NewFishbowlColorListener(LEDNewFishbowlFragment paramLEDNewFishbowlFragment)
    {
        this.fragment = paramLEDNewFishbowlFragment;
    }

    @Override
    public final void onColorChanged(Integer paramInteger)
    {
        this.fragment.pendingValue = paramInteger;
        this.fragment.sendColor(paramInteger);
    }
}
