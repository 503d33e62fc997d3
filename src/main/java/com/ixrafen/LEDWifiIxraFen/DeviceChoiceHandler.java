/*
 * Action-sheet popup, bound to one DeviceInfo, that turns a picked item into a call on the owning
 * SettingDeviceRemoteActivity. Only the item's code matters: codes 1 and 2 each trigger an
 * activity action, and any other code is ignored.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Context;

import com.ixrafen.LEDWifiIxraFen.Model.TaggedValue;
import com.ixrafen.LEDWifiIxraFen.UserControl.ActionSheetPopup;
import com.ixrafen.LEDWifiIxraFen.Model.DeviceInfo;

final class DeviceChoiceHandler extends ActionSheetPopup {
    final /* synthetic */ SettingDeviceRemoteActivity outer;
    private final DeviceInfo info;

    DeviceChoiceHandler(final SettingDeviceRemoteActivity outer, final Context context, final DeviceInfo info) {
        super(context);
        this.outer = outer;
        this.info = info;
    }

    public final void onItemSelected(final int arg2, final TaggedValue taggedValue) {
        // Code 1 pairs the ssid of this popup's info with the address of the activity's own
        // deviceInfo, not the address of info.
        if (taggedValue.code == 1) {
            String ledSerialNumber = outer.deviceInfo.getAddress();
            SettingDeviceRemoteActivity.access$2200(this.outer, this.info.ssid, ledSerialNumber);
            return;
        }
        if (taggedValue.code == 2) {
            SettingDeviceRemoteActivity.access$2100(this.outer, this.info);
        }
    }
}
