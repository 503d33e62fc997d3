/*
 * Maps lamp holder slider events to a percent label and brightness commands. Each event first
 * writes the label: the value is scaled by 100 and truncated, so 0.42 becomes "42%". The changed
 * and committed events call saveBrightness under remote control and sendBrightness otherwise.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.UserControl.AdjustListener;

final class LampHolderSliderListener implements AdjustListener
{
    final LEDLampHolderFragment fragment;

    LampHolderSliderListener(LEDLampHolderFragment holderFragment)
    {
        this.fragment = holderFragment;
    }

    @Override
    public final void onValueCommitted(float value)
    {
        this.fragment.lightValueView.setText(new StringBuilder(String.valueOf(String.valueOf((int)(100.0F * value)))).append("%").toString());
        if (this.fragment.remoteControl)
        {
            LEDLampHolderFragment.saveBrightness(this.fragment, value);
            return;
        }
        LEDLampHolderFragment.sendBrightness(this.fragment, value);
    }

    @Override
    public final void onValueSet(float value, boolean fromUser)
    {
        // Sets where fromUser is false leave both the label and the device untouched, so redrawing
        // a value does not send it again.
        if (fromUser)
        {
            this.fragment.lightValueView.setText(new StringBuilder(String.valueOf(String.valueOf((int)(100.0F * value)))).append("%").toString());
            LEDLampHolderFragment.sendBrightness(this.fragment, value);
        }
    }

    @Override
    public final void onValueChanging(float value)
    {
        this.fragment.lightValueView.setText(new StringBuilder(String.valueOf(String.valueOf((int)(100.0F * value)))).append("%").toString());
        // During a drag, each change is sent with sendBrightness whatever remoteControl holds.
        LEDLampHolderFragment.sendBrightness(this.fragment, value);
    }

    @Override
    public final void onValueChanged(float value)
    {
        this.fragment.lightValueView.setText(new StringBuilder(String.valueOf(String.valueOf((int)(100.0F * value)))).append("%").toString());
        if (this.fragment.remoteControl)
        {
            LEDLampHolderFragment.saveBrightness(this.fragment, value);
            return;
        }
        LEDLampHolderFragment.sendBrightness(this.fragment, value);
    }
}
