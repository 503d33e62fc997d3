/*
 * Long-press handler on an expanded group header. It passes the group to onGroupSelected and
 * returns true to mark the press handled; unlike the tap handler, it does not check for unset
 * devices.
 */
package com.ixrafen.LEDWifiIxraFen.adapter;

import android.view.View;

import com.ixrafen.LEDWifiIxraFen.data.DeviceGroup;

final class GroupLongClickListener
    implements View.OnLongClickListener
{
    final DeviceExpandableAdapter adapter;
    private final DeviceGroup group;

    GroupLongClickListener(DeviceExpandableAdapter expandableAdapter, DeviceGroup deviceGroup)
    {
        this.adapter = expandableAdapter;
        this.group = deviceGroup;
    }

    @Override
    public final boolean onLongClick(View view)
    {
        this.adapter.listener.onGroupSelected(this.group);
        return true;
    }
}
