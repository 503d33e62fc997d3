/*
 * Tap handler for a flagged device row. It reports the bound device through onDeviceClicked,
 * reading the adapter's listener at tap time, so the listener must be set by then.
 */
package com.ixrafen.LEDWifiIxraFen.adapter;

import android.view.View;

import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

final class DeviceTapListener
    implements View.OnClickListener
{
    final DeviceExpandableAdapter adapter;
    private final DeviceInfo device;

    DeviceTapListener(DeviceExpandableAdapter expandableAdapter, DeviceInfo deviceInfo)
    {
        this.adapter = expandableAdapter;
        this.device = deviceInfo;
    }

    @Override
    public final void onClick(View view)
    {
        this.adapter.listener.onDeviceClicked(this.device);
    }
}
