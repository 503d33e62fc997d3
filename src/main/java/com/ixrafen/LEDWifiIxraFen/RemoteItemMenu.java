/*
 * Action sheet for one remote device. The selected item's code picks rename (1) or delete (2) on
 * the fragment's activity, and any other code is ignored.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Context;

import com.ixrafen.LEDWifiIxraFen.Common.UserSession;
import com.ixrafen.LEDWifiIxraFen.Model.TaggedValue;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;
import com.ixrafen.LEDWifiIxraFen.UserControl.ActionSheetPopup;

final class RemoteItemMenu extends ActionSheetPopup {

    private final DeviceInfo device;
    final RemoteItemListener listener;

    RemoteItemMenu(RemoteItemListener remoteitemlistener, Context context, DeviceInfo deviceinfo) {
        super(context);
        listener = remoteitemlistener;
        device = deviceinfo;
    }

    @Override
    public final void onItemSelected(int i, TaggedValue taggedvalue) {
        if (taggedvalue.code == 1) {
            listener.fragment.activity.renameDevice(device);
            return;
        }
        if (taggedvalue.code == 2) {
            // Deletion is requested with the session's device unique id plus the device address.
            String s = UserSession.getInstance().getDeviceUniqueId();
            listener.fragment.activity.deleteDevice(s, device.getAddress());
        }
    }
}
