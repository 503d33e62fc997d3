/*
 * Action sheet for one device in settings. Only item code 2 acts: it opens
 * SettingDeviceRemoteActivity with the device's name under the IpAddress extra. Code 1 and any
 * other code do nothing.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Context;
import android.content.Intent;

import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;
import com.ixrafen.LEDWifiIxraFen.Model.TaggedValue;
import com.ixrafen.LEDWifiIxraFen.UserControl.ActionSheetPopup;

final class SettingDeviceMenu extends ActionSheetPopup {

    private final DeviceInfo device;
    final SettingActivity activity;

    SettingDeviceMenu(SettingActivity settingactivity, Context context, DeviceInfo deviceinfo) {
        super(context);
        activity = settingactivity;
        device = deviceinfo;
    }

    @Override
    public final void onItemSelected(int i, TaggedValue taggedvalue) {
        if (taggedvalue.code != 1 && taggedvalue.code == 2) {
            Intent intent = new Intent(activity.getBaseActivity(), SettingDeviceRemoteActivity.class);
            intent.putExtra("IpAddress", device.getName());
            // Started from SettingActivity itself, although the intent's context is the base
            // activity.
            activity.startActivity(intent);
        }
    }
}
