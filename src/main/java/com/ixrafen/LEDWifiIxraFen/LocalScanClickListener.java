/*
 * Scan button handler that replaces the button, list and empty views with the scanning label and
 * progress. It then starts a scan on the activity, passing a LocalScanCallback that undoes these
 * changes when results arrive.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

final class LocalScanClickListener implements View.OnClickListener
{
    final LEDLocalFragment fragment;

    LocalScanClickListener(LEDLocalFragment ledLocalFragment)
    {
        this.fragment = ledLocalFragment;
    }

    @Override
    public final void onClick(View view)
    {
        this.fragment.scanButton.setVisibility(8);
        this.fragment.deviceListView.setVisibility(8);
        this.fragment.noDeviceLayout.setVisibility(8);
        this.fragment.scanningText.setVisibility(0);
        this.fragment.scanProgress.setVisibility(0);
        this.fragment.activity.startScan(new LocalScanCallback(this));
    }
}
