/*
 * Long-press handler for an unflagged, non-failed device row. It sends the bound device to
 * onDeviceLongPressed and returns true, so the press counts as handled and no click follows.
 */
package com.ixrafen.LEDWifiIxraFen.adapter;

import android.view.View;

import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

final class DeviceLongClickListener
    implements View.OnLongClickListener
{
    final DeviceExpandableAdapter adapter;
    private final DeviceInfo device;

    DeviceLongClickListener(DeviceExpandableAdapter deviceAdapter, DeviceInfo deviceInfo)
    {
        this.adapter = deviceAdapter;
        this.device = deviceInfo;
    }

    @Override
    public final boolean onLongClick(View view)
    {
        this.adapter.listener.onDeviceLongPressed(this.device);
        return true;
    }
}
