package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.View.ColorListener;

/**
 * Stores the picked color so brightness changes can send it again, then sends it.
 */
final class NewFishbowlColorListener implements ColorListener
{
    final LEDNewFishbowlFragment fragment;

    NewFishbowlColorListener(LEDNewFishbowlFragment paramLEDNewFishbowlFragment)
    {
        this.fragment = paramLEDNewFishbowlFragment;
    }

    @Override
    public final void onColorSet(Integer paramInteger)
    {
        this.fragment.pendingValue = paramInteger;
        this.fragment.sendScene(paramInteger);
    }
}
