/*
 * Tap handler for the failed-connection cell, and the only handler that cell gets. It sends the
 * bound device to onDeviceClicked, the same callback the other device rows use.
 */
package com.ixrafen.LEDWifiIxraFen.adapter;

import android.view.View;

import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

final class FailedCellClickListener
    implements View.OnClickListener
{
    final DeviceExpandableAdapter adapter;
    private final DeviceInfo device;

    FailedCellClickListener(DeviceExpandableAdapter deviceAdapter, DeviceInfo deviceInfo)
    {
        this.adapter = deviceAdapter;
        this.device = deviceInfo;
    }

    @Override
    public final void onClick(View view)
    {
        this.adapter.listener.onDeviceClicked(this.device);
    }
}
