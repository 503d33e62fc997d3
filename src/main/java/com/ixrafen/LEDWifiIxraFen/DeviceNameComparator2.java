/*
 * Orders DeviceInfo objects by comparing their address strings; the stored activity is never read.
 * Both arguments must be DeviceInfo, or the cast throws.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

import java.util.Comparator;

public final class DeviceNameComparator2 implements Comparator {

    final SettingActivity activity;

    public DeviceNameComparator2(SettingActivity settingactivity) {
        activity = settingactivity;
    }

    @Override
    public final int compare(Object obj, Object obj1) {
        return ((DeviceInfo)obj).getAddress().compareTo(((DeviceInfo)obj1).getAddress());
    }
}
