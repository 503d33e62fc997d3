package com.ixrafen.LEDWifiIxraFen.adapter;

import android.view.View;

import com.ixrafen.LEDWifiIxraFen.data.DeviceGroup;

/**
 * Group header "on" button; it calls onGroupPowerChanged with true. The adapter's listener must
 * already be set.
 */
final class GroupPowerOnClickListener
    implements View.OnClickListener
{
    final DeviceExpandableAdapter adapter;
    private final DeviceGroup group;

    GroupPowerOnClickListener(DeviceExpandableAdapter paramDeviceExpandableAdapter, DeviceGroup paramDeviceGroup)
    {
        this.adapter = paramDeviceExpandableAdapter;
        this.group = paramDeviceGroup;
    }

    @Override
    public final void onClick(View paramView)
    {
        this.adapter.listener.onGroupPowerChanged(this.group, true);
    }
}
