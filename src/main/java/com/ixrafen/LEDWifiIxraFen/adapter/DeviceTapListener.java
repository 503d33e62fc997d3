package com.ixrafen.LEDWifiIxraFen.adapter;

import android.view.View;

import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

/**
 * Reports a tap on a flagged device row. It forwards to the same onDeviceClicked callback as
 * DeviceClickListener.
 */
final class DeviceTapListener
    implements View.OnClickListener
{
    final DeviceExpandableAdapter adapter;
    private final DeviceInfo device;

    DeviceTapListener(DeviceExpandableAdapter paramDeviceExpandableAdapter, DeviceInfo paramDeviceInfo)
    {
        this.adapter = paramDeviceExpandableAdapter;
        this.device = paramDeviceInfo;
    }

    @Override
    public final void onClick(View paramView)
    {
        this.adapter.listener.onDeviceClicked(this.device);
    }
}
