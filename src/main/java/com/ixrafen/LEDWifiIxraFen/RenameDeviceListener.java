/*
 * Applies a new device name entered in a dialog: it stores the name through GroupService, copies
 * it onto the device with setSsid, and refreshes the adapter without a full reload.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.widget.Toast;

import com.ixrafen.LEDWifiIxraFen.data.GroupService;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;
import smb.android.controls.InputCallback;

final class RenameDeviceListener implements InputCallback {
    final DeviceListActivityCopy activity;
    private final DeviceInfo device;

    RenameDeviceListener(DeviceListActivityCopy deviceListActivityCopy, DeviceInfo deviceInfo) {
        this.activity = deviceListActivityCopy;
        this.device = deviceInfo;
    }

    @Override
    public final void onInput(String str) {
        // Null or empty input shows a toast and reopens the same dialog, so the user is asked
        // again; a string of spaces is not empty and passes.
        if (str == null || str.equalsIgnoreCase("")) {
            Toast.makeText(this.activity.self, this.activity.getString(R.string.LIST_Type_Device_rename_mustInput), Toast.LENGTH_LONG).show();
            DeviceListActivityCopy.showRenameDeviceDialog(this.activity.self, this.device);
            return;
        }
        GroupService.setDeviceName(this.device, str, this.activity.self);
        this.device.setSsid(str);
        this.activity.self.adapter.notifyDataSetChanged();
    }
}
