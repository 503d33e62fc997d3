/*
 * Dispatches a group's action sheet by item code: 1 deletes the group by its unique id and reloads
 * the list, and 2 opens the rename dialog. Other codes are ignored.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Context;

import com.ixrafen.LEDWifiIxraFen.data.DeviceGroup;
import com.ixrafen.LEDWifiIxraFen.data.GroupService;
import com.ixrafen.LEDWifiIxraFen.Model.TaggedValue;
import com.ixrafen.LEDWifiIxraFen.UserControl.ActionSheetPopup;

final class GroupActionListener extends ActionSheetPopup {
    final DeviceListActivityCopy activity;
    private final DeviceGroup group;

    GroupActionListener(DeviceListActivityCopy deviceListActivityCopy, Context context, DeviceGroup deviceGroup) {
        super(context);
        this.activity = deviceListActivityCopy;
        this.group = deviceGroup;
    }

    @Override
    public final void onItemSelected(int i, TaggedValue taggedValue) {
        if (taggedValue.code == 1) {
            // Deletion is keyed by getUniId, so the group's id rather than its name identifies it;
            // reload then rebuilds the list.
            GroupService.deleteGroup(this.group.getUniId(), this.activity.self);
            this.activity.self.reload();
        } else if (taggedValue.code == 2) {
            DeviceListActivityCopy.showRenameGroupDialog(this.activity, this.group);
        }
    }
}
