/*
 * Dispatches a device's action sheet by item code: 1 assigns it to a group, 2 renames it, and 3
 * opens it remotely using the session's device unique id and the device address. Other codes are
 * ignored.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Context;
import android.widget.Toast;

import com.ixrafen.LEDWifiIxraFen.Common.UserSession;
import com.ixrafen.LEDWifiIxraFen.Model.TaggedValue;
import com.ixrafen.LEDWifiIxraFen.UserControl.ActionSheetPopup;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

final class DeviceMenuListener extends ActionSheetPopup {
    final DeviceListActivityCopy activity;
    private final DeviceInfo device;

    DeviceMenuListener(DeviceListActivityCopy deviceListActivityCopy, Context context, DeviceInfo deviceInfo) {
        super(context);
        this.activity = deviceListActivityCopy;
        this.device = deviceInfo;
    }

    @Override
    public final void onItemSelected(int i, TaggedValue taggedValue) {
        if (taggedValue.code == 1) {
            // The group picker is only offered when at least one group exists; a null or empty
            // group list shows the LIST_No_Group_PlsAdd toast instead.
            if (this.activity.deviceGroups == null || this.activity.deviceGroups.size() == 0) {
                Toast.makeText(this.activity.getBaseActivity(), this.activity.getString(R.string.LIST_No_Group_PlsAdd), Toast.LENGTH_LONG).show();
            } else {
                DeviceListActivityCopy.showGroupPicker(this.activity, this.device);
            }
        } else if (taggedValue.code == 2) {
            DeviceListActivityCopy.showRenameDeviceDialog(this.activity, this.device);
        } else if (taggedValue.code == 3) {
            // UserSession is read at click time, so the id passed is whatever the singleton holds
            // at that moment.
            DeviceListActivityCopy.openRemoteDevice(this.activity, UserSession.getInstance().getDeviceUniqueId(), this.device.getAddress());
        }
    }
}
