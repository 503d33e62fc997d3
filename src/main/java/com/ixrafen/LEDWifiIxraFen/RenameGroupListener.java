/*
 * Applies a new group name from an input dialog. Null or empty input shows a toast and reopens the
 * rename dialog; otherwise GroupService renames the group and the list is reloaded and redrawn.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.widget.Toast;

import com.ixrafen.LEDWifiIxraFen.data.DeviceGroup;
import com.ixrafen.LEDWifiIxraFen.data.GroupService;
import smb.android.controls.InputCallback;

final class RenameGroupListener implements InputCallback {
    final DeviceListActivityCopy activity;
    private final DeviceGroup group;

    RenameGroupListener(DeviceListActivityCopy deviceListActivityCopy, DeviceGroup deviceGroup) {
        this.activity = deviceListActivityCopy;
        this.group = deviceGroup;
    }

    @Override
    public final void onInput(String str) {
        // Input made only of spaces is not empty here and is accepted as the new name.
        if (str == null || str.equalsIgnoreCase("")) {
            Toast.makeText(this.activity.self, R.string.LIST_groupName_mustInput, Toast.LENGTH_LONG).show();
            DeviceListActivityCopy.showRenameGroupDialog(this.activity.self, this.group);
            return;
        }
        GroupService.renameGroup(this.group, str, this.activity.self);
        this.activity.reload();
        this.activity.self.adapter.notifyDataSetChanged();
    }
}
