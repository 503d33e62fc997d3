/*
 * Result callback for one lamp holder brightness request. It keeps the requested byte so that the
 * fragment's confirmed brightness changes only when the request succeeds.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.cloud.Callback;

final class LampHolderCallback implements Callback
{
    private final byte mode;
    final LEDLampHolderFragment fragment;

    LampHolderCallback(LEDLampHolderFragment holderFragment, byte brightness)
    {
        this.fragment = holderFragment;
        this.mode = brightness;
    }

    @Override
    public final void onError(int code, String message)
    {
        // Dismisses the progress dialog and reports the code and message. It then redisplays the
        // last confirmed brightness so the failed value is no longer shown.
        this.fragment.getTabActivity().dismissProgressDialog();
        this.fragment.showError("操作失败", code, message);
        LEDLampHolderFragment.displayBrightness(this.fragment, this.fragment.brightness);
    }

    @Override
    public final void onSuccess(Object result)
    {
        this.fragment.getTabActivity().dismissProgressDialog();
        // Only on success does the requested byte become the fragment's confirmed brightness.
        this.fragment.brightness = this.mode;
    }
}
