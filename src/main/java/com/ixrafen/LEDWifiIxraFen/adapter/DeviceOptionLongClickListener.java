/*
 * Long-press handler for a flagged device row. It passes the device to onDeviceLongPressed, just
 * like the unflagged row's handler, and returns true so the long press counts as handled.
 */
package com.ixrafen.LEDWifiIxraFen.adapter;

import android.view.View;

import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

final class DeviceOptionLongClickListener
    implements View.OnLongClickListener
{
    final DeviceExpandableAdapter adapter;
    private final DeviceInfo device;

    DeviceOptionLongClickListener(DeviceExpandableAdapter expandableAdapter, DeviceInfo deviceInfo)
    {
        this.adapter = expandableAdapter;
        this.device = deviceInfo;
    }

    @Override
    public final boolean onLongClick(View view)
    {
        this.adapter.listener.onDeviceLongPressed(this.device);
        return true;
    }
}
