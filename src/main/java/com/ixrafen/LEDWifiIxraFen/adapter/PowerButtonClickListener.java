/*
 * Power button on a flagged device row. It reports the bound device through onDeviceSelected, not
 * a power callback, and is shown only when timeout is nonzero and the model check does not match.
 */
package com.ixrafen.LEDWifiIxraFen.adapter;

import android.view.View;

import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

final class PowerButtonClickListener
    implements View.OnClickListener
{
    final DeviceExpandableAdapter adapter;
    private final DeviceInfo device;

    PowerButtonClickListener(DeviceExpandableAdapter deviceAdapter, DeviceInfo deviceInfo)
    {
        this.adapter = deviceAdapter;
        this.device = deviceInfo;
    }

    @Override
    public final void onClick(View view)
    {
        this.adapter.listener.onDeviceSelected(this.device);
    }
}
