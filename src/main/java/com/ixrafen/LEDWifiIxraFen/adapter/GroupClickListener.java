/*
 * Tap handler on an expanded group header. Taps are ignored while the group has an unset device;
 * otherwise the group is sent to onGroupLongPressed, not onGroupSelected.
 */
package com.ixrafen.LEDWifiIxraFen.adapter;

import android.view.View;

import com.ixrafen.LEDWifiIxraFen.data.DeviceGroup;

final class GroupClickListener
    implements View.OnClickListener
{
    final DeviceExpandableAdapter adapter;
    private final DeviceGroup group;

    GroupClickListener(DeviceExpandableAdapter expandableAdapter, DeviceGroup deviceGroup)
    {
        this.adapter = expandableAdapter;
        this.group = deviceGroup;
    }

    @Override
    public final void onClick(View view)
    {
        if (!this.group.hasUnsetDevice())
            this.adapter.listener.onGroupLongPressed(this.group);
    }
}
