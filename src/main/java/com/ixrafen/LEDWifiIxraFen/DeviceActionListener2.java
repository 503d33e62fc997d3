/*
 * Dispatches one device's action sheet by item code: 1 removes the device from its group, 2 opens
 * the group picker, 3 opens renaming and 4 asks to confirm deletion. Any other code does nothing.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Context;

import com.ixrafen.LEDWifiIxraFen.data.GroupService;
import com.ixrafen.LEDWifiIxraFen.Model.TaggedValue;
import com.ixrafen.LEDWifiIxraFen.UserControl.ActionSheetPopup;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

final class DeviceActionListener2 extends ActionSheetPopup {
    final DeviceListActivityCopy activity;
    private final DeviceInfo device;

    DeviceActionListener2(DeviceListActivityCopy deviceListActivityCopy, Context context, DeviceInfo deviceInfo) {
        super(context);
        this.activity = deviceListActivityCopy;
        this.device = deviceInfo;
    }

    @Override
    public final void onItemSelected(int i, TaggedValue taggedValue) {
        if (taggedValue.code == 1) {
            // Clearing the group id held via setVersion keeps the in-memory device in step with
            // the removal stored by address, before the reload.
            this.device.setVersion(null);
            GroupService.removeDeviceFromGroup(this.device.getAddress(), this.activity.self);
            this.activity.reload();
        } else if (taggedValue.code == 2) {
            // Codes 2 to 4 hand the device to static helpers on DeviceListActivityCopy and do not
            // reload here.
            DeviceListActivityCopy.showGroupPicker(this.activity, this.device);
        } else if (taggedValue.code == 3) {
            DeviceListActivityCopy.showRenameDeviceDialog(this.activity, this.device);
        } else if (taggedValue.code == 4) {
            DeviceListActivityCopy.confirmDeleteDevice(this.activity, this.device);
        }
    }
}
