/*
 * Click handler for a device row's pen icon: it remembers the row position and, on tap, passes the
 * device at that position in the adapter's current list to the adapter's edit listener.
 */
package com.ixrafen.LEDWifiIxraFen.adapter;

import android.view.View;

import com.ixrafen.LEDWifiIxraFen.data.DeviceInfo;

final class DeviceEditClickListener implements View.OnClickListener {
    private final int position;
    final DeviceAdapter adapter;

    DeviceEditClickListener(DeviceAdapter deviceAdapter, int position) {
        this.adapter = deviceAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // With no listener set, the tap does nothing.
        if (adapter.listener != null) {
            adapter.listener.onDeviceEdit((DeviceInfo) adapter.devices.get(position));
        }
    }
}
