/*
 * Reacts to a group picked from an action sheet for one device: the group is checked first, then
 * the device is bound to it and the list is reloaded.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Context;

import com.ixrafen.LEDWifiIxraFen.data.DeviceGroup;
import com.ixrafen.LEDWifiIxraFen.data.GroupService;
import com.ixrafen.LEDWifiIxraFen.Model.TaggedValue;
import com.ixrafen.LEDWifiIxraFen.UserControl.ActionSheetPopup;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

final class AddDeviceToGroupListener extends ActionSheetPopup {
    final DeviceListActivityCopy activity;
    private final DeviceInfo device;

    AddDeviceToGroupListener(DeviceListActivityCopy deviceListActivityCopy, Context context, DeviceInfo deviceInfo) {
        super(context);
        this.activity = deviceListActivityCopy;
        this.device = deviceInfo;
    }

    @Override
    public final void onItemSelected(int i, TaggedValue taggedValue) {
        DeviceGroup deviceGroup = (DeviceGroup) taggedValue.payload;
        String uniId = deviceGroup.getUniId();
        // An empty group accepts any device, while a non-empty one must pass canMoveDeviceToGroup.
        // For example, a group named Kitchen fills the {GroupName} token in the refusal title.
        if (deviceGroup.getDevices().size() > 0 && !DeviceListActivityCopy.canMoveDeviceToGroup(deviceGroup, this.device)) {
            String replace = this.activity.getString(R.string.LIST_Cannot_add_to_group_Title).replace("{GroupName}", deviceGroup.getName());
            this.activity.getBaseActivity().showMessageDialog(this.activity.getString(R.string.LIST_Cannot_add_to_group), replace);
            return;
        }
        // The group id is kept on the device via setVersion and then persisted, before reload
        // redraws the list.
        this.device.setVersion(uniId);
        GroupService.setDeviceGroup(this.device, uniId, this.activity.self);
        this.activity.reload();
    }
}
