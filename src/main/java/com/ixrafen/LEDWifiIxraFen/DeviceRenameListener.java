/*
 * Handles the text entered in the device rename dialog. A non-empty name is stored through
 * GroupService and on the device, then the list for the current tab is redrawn. An empty or null
 * name shows a toast and reopens the rename dialog for the same device.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.widget.Toast;

import com.ixrafen.LEDWifiIxraFen.data.GroupService;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

import java.util.ArrayList;

import smb.android.controls.InputCallback;

final class DeviceRenameListener implements InputCallback {
    final DeviceListActivity activity;
    private final DeviceInfo device;

    DeviceRenameListener(DeviceListActivity activity, DeviceInfo device) {
        this.activity = activity;
        this.device = device;
    }

    @Override
    public final void onInput(String name) {
        if (name != null && !name.equalsIgnoreCase("")) {
            GroupService.setDeviceName(device, name, activity.activity);
            device.setSsid(name);
            if ("TAB_LOCAL".equals(activity.currentTab)) {
                // The local list is rebuilt as a new ArrayList copy of the DeviceManager devices
                // so the new name shows, while the remote tab redraws its existing list.
                ArrayList list = new ArrayList(DeviceManager.getInstance().getAllDevices());
                activity.localDevices = list;
                activity.showLocalDevices(activity.localDevices);
            } else if ("TAB_REMOTE".equals(activity.currentTab)) {
                activity.showRemoteDevices(activity.remoteDevices);
            }
        } else {
            Toast.makeText(activity.activity, activity.getString(R.string.LIST_Type_Device_rename_mustInput), 1).show();
            activity.activity.renameDevice(device);
        }
    }
}
