/*
 * Brightness slider for the fishbowl screen. On each change it stores the progress, shows it, and
 * sends the scene again with the stored color.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.widget.SeekBar;

final class NewFishbowlSeekListener implements SeekBar.OnSeekBarChangeListener
{
    final LEDNewFishbowlFragment fragment;

    NewFishbowlSeekListener(LEDNewFishbowlFragment fishbowlFragment)
    {
        this.fragment = fishbowlFragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Nothing happens until pendingValue is nonzero; NewFishbowlColorListener sets it when a
        // color is chosen. The start and stop tracking methods are empty.
        if (this.fragment.pendingValue != 0)
        {
            this.fragment.brightness = progress;
            this.fragment.lightValueText.setText(String.valueOf(progress));
            this.fragment.sendScene(this.fragment.pendingValue);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar)
    {
    }
}
