package com.ixrafen.LEDWifiIxraFen;

import android.widget.SeekBar;

/**
 * Sends the stored color again at the new brightness.
 */
final class NewFishbowlSeekListener implements SeekBar.OnSeekBarChangeListener
{
    final LEDNewFishbowlFragment fragment;

    NewFishbowlSeekListener(LEDNewFishbowlFragment paramLEDNewFishbowlFragment)
    {
        this.fragment = paramLEDNewFishbowlFragment;
    }

    @Override
    public final void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean)
    {
        // Before any color has been picked, pendingValue is 0 and brightness changes are ignored.
        if (this.fragment.pendingValue != 0)
        {
            this.fragment.brightness = paramInt;
            this.fragment.lightValueText.setText(String.valueOf(paramInt));
            this.fragment.sendScene(this.fragment.pendingValue);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar paramSeekBar)
    {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar paramSeekBar)
    {
    }
}
