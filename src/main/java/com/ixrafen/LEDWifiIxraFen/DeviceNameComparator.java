/*
 * Orders DeviceInfo objects by the natural compareTo of their getAddress values; elements that are
 * not DeviceInfo make the casts throw ClassCastException.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

import java.util.Comparator;

public final class DeviceNameComparator implements Comparator {
    final DeviceListActivityCopy activity;

    public DeviceNameComparator(DeviceListActivityCopy deviceListActivityCopy) {
        this.activity = deviceListActivityCopy;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return ((DeviceInfo) obj).getAddress().compareTo(((DeviceInfo) obj2).getAddress());
    }
}
