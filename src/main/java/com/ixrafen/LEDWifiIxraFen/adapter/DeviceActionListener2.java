package com.ixrafen.LEDWifiIxraFen.adapter;

import com.ixrafen.LEDWifiIxraFen.data.DeviceGroup;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

/**
 * Callbacks from device list rows and group headers. Note which gestures map to which methods;
 * some names do not match the gesture that triggers them.
 */
public abstract interface DeviceActionListener2
{
    public abstract void onDeviceClicked(DeviceInfo paramDeviceInfo);

    public abstract void onDeviceLongPressed(DeviceInfo paramDeviceInfo);

    public abstract void onDeviceSelected(DeviceInfo paramDeviceInfo);

    public abstract void onGroupLongPressed(DeviceGroup paramDeviceGroup);

    public abstract void onGroupPowerChanged(DeviceGroup paramDeviceGroup, boolean paramBoolean);

    public abstract void onGroupSelected(DeviceGroup paramDeviceGroup);
}
