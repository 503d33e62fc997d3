/*
 * Takes the text entered in an input dialog as a new group name, creates the group through
 * GroupService and reloads the device list so the new group appears.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.data.GroupService;
import smb.android.controls.InputCallback;

final class AddGroupListener implements InputCallback {
    final DeviceListActivityCopy activity;

    AddGroupListener(DeviceListActivityCopy deviceListActivityCopy) {
        this.activity = deviceListActivityCopy;
    }

    @Override
    public final void onInput(String str) {
        GroupService.createGroup(str, this.activity.self);
        this.activity.self.reload();
    }
}
