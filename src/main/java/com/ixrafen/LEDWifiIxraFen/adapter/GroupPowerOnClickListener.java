/*
 * On button on an expanded group header. It reports the group with isOn true through
 * onGroupPowerChanged, and the adapter hides this button while the group has an unset device.
 */
package com.ixrafen.LEDWifiIxraFen.adapter;

import android.view.View;

import com.ixrafen.LEDWifiIxraFen.data.DeviceGroup;

final class GroupPowerOnClickListener
    implements View.OnClickListener
{
    final DeviceExpandableAdapter adapter;
    private final DeviceGroup group;

    GroupPowerOnClickListener(DeviceExpandableAdapter expandableAdapter, DeviceGroup deviceGroup)
    {
        this.adapter = expandableAdapter;
        this.group = deviceGroup;
    }

    @Override
    public final void onClick(View view)
    {
        this.adapter.listener.onGroupPowerChanged(this.group, true);
    }
}
