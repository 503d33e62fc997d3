/*
 * Fishbowl color listener. It stores the chosen color in pendingValue, which the brightness slider
 * later reuses, and sends the scene with that color.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.View.ColorListener;

final class NewFishbowlColorListener implements ColorListener
{
    final LEDNewFishbowlFragment fragment;

    NewFishbowlColorListener(LEDNewFishbowlFragment fishbowlFragment)
    {
        this.fragment = fishbowlFragment;
    }

    @Override
    public final void onColorSet(Integer color)
    {
        this.fragment.pendingValue = color;
        this.fragment.sendScene(color);
    }
}
