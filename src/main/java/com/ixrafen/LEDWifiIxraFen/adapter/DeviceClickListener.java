/*
 * Tap handler for an ordinary device row (not flagged, not failed); it sends the bound device to
 * onDeviceClicked.
 */
package com.ixrafen.LEDWifiIxraFen.adapter;

import android.view.View;

import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

final class DeviceClickListener
    implements View.OnClickListener
{
    final DeviceExpandableAdapter adapter;
    private final DeviceInfo device;

    DeviceClickListener(DeviceExpandableAdapter deviceAdapter, DeviceInfo deviceInfo)
    {
        this.adapter = deviceAdapter;
        this.device = deviceInfo;
    }

    @Override
    public final void onClick(View view)
    {
        // The listener is read at tap time, so setListener must have run before any tap, or this
        // throws NullPointerException.
        this.adapter.listener.onDeviceClicked(this.device);
    }
}
