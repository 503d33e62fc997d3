/*
 * Progress and result callback for a local device scan. Progress updates the scanning label with a
 * percent, and the final list hides the scan indicators, brings back the scan button and shows the
 * devices.
 */
package com.ixrafen.LEDWifiIxraFen;

import java.util.ArrayList;

final class LocalScanCallback implements SelectionListener
{
    final LocalScanClickListener owner;

    LocalScanCallback(LocalScanClickListener clickListener)
    {
        this.owner = clickListener;
    }

    @Override
    public final void onIndexChanged(int percent)
    {
        // Both methods touch views only while the fragment is visible, so a callback that arrives
        // otherwise is dropped.
        if (this.owner.fragment.visible)
            this.owner.fragment.scanningText.setText(new StringBuilder(String.valueOf(this.owner.fragment.getString(R.string.txt_Scanning))).append(" ").append(String.valueOf(percent)).append("%").toString());
    }

    @Override
    public final void onListChanged(ArrayList devices)
    {
        if (this.owner.fragment.visible)
        {
            // Visibility 8 is View.GONE and 0 is View.VISIBLE, which reverses what
            // LocalScanClickListener set.
            this.owner.fragment.scanningText.setVisibility(8);
            this.owner.fragment.scanProgress.setVisibility(8);
            this.owner.fragment.scanButton.setVisibility(0);
            this.owner.fragment.showDevices(devices);
        }
    }
}
