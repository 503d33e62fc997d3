/*
 * Callbacks through which the device list adapter's row and header listeners report taps, long
 * presses, selection and group power toggles, each passing the bound device or group.
 */
package com.ixrafen.LEDWifiIxraFen.adapter;

import com.ixrafen.LEDWifiIxraFen.data.DeviceGroup;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

public abstract interface DeviceActionListener2
{
    public abstract void onDeviceClicked(DeviceInfo device);

    public abstract void onDeviceLongPressed(DeviceInfo device);

    public abstract void onDeviceSelected(DeviceInfo device);

    public abstract void onGroupLongPressed(DeviceGroup group);

    public abstract void onGroupPowerChanged(DeviceGroup group, boolean isOn);

    public abstract void onGroupSelected(DeviceGroup group);
}
