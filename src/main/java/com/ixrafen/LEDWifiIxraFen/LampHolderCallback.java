package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.cloud.Callback;

/**
 * Handles the reply to a remote brightness request and keeps the fragment's stored brightness in
 * line with the device.
 */
final class LampHolderCallback implements Callback
{
    private final byte mode;
    final LEDLampHolderFragment fragment;

    LampHolderCallback(LEDLampHolderFragment paramLEDLampHolderFragment, byte paramByte)
    {
        this.fragment = paramLEDLampHolderFragment;
        this.mode = paramByte;
    }

    @Override
    public final void onError(int paramInt, String paramString)
    {
        this.fragment.getTabActivity().dismissProgressDialog();
        this.fragment.showError("操作失败", paramInt, paramString);
        // On failure the slider goes back to the last confirmed brightness, which is still
        // unchanged.
        LEDLampHolderFragment.displayBrightness(this.fragment, this.fragment.brightness);
    }

    @Override
    public final void onSuccess(Object paramObject)
    {
        this.fragment.getTabActivity().dismissProgressDialog();
        // The stored brightness takes the requested value only after the device confirms it.
        this.fragment.brightness = this.mode;
    }
}
