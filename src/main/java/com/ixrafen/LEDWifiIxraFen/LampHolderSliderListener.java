package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.UserControl.AdjustListener;

/**
 * Shows the slider fraction as a whole percent and forwards the brightness to the device.
 */
final class LampHolderSliderListener implements AdjustListener
{
    final LEDLampHolderFragment fragment;

    LampHolderSliderListener(LEDLampHolderFragment paramLEDLampHolderFragment)
    {
        this.fragment = paramLEDLampHolderFragment;
    }

    @Override
    public final void onValueCommitted(float paramFloat)
    {
        // The fraction is truncated, not rounded, so 0.999 shows 99%.
        this.fragment.lightValueView.setText(new StringBuilder(String.valueOf(String.valueOf((int)(100.0F * paramFloat)))).append("%").toString());
        if (this.fragment.remoteControl)
        {
            LEDLampHolderFragment.saveBrightness(this.fragment, paramFloat);
            return;
        }
        LEDLampHolderFragment.sendBrightness(this.fragment, paramFloat);
    }

    @Override
    public final void onValueSet(float paramFloat, boolean paramBoolean)
    {
        // Only changes made by the user are sent, so setting the slider in code does not send
        // anything.
        if (paramBoolean)
        {
            this.fragment.lightValueView.setText(new StringBuilder(String.valueOf(String.valueOf((int)(100.0F * paramFloat)))).append("%").toString());
            LEDLampHolderFragment.sendBrightness(this.fragment, paramFloat);
        }
    }

    @Override
    public final void onValueChanging(float paramFloat)
    {
        this.fragment.lightValueView.setText(new StringBuilder(String.valueOf(String.valueOf((int)(100.0F * paramFloat)))).append("%").toString());
        // During tracking the brightness is always sent on the local path, even with remote
        // control on; the remote call is made only on select or release.
        LEDLampHolderFragment.sendBrightness(this.fragment, paramFloat);
    }

    @Override
    public final void onValueChanged(float paramFloat)
    {
        this.fragment.lightValueView.setText(new StringBuilder(String.valueOf(String.valueOf((int)(100.0F * paramFloat)))).append("%").toString());
        if (this.fragment.remoteControl)
        {
            LEDLampHolderFragment.saveBrightness(this.fragment, paramFloat);
            return;
        }
        LEDLampHolderFragment.sendBrightness(this.fragment, paramFloat);
    }
}
