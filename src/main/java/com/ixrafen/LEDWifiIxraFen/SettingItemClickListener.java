/*
 * Opens device settings for the tapped row. The position indexes activity.devices directly, so
 * that list must stay in the adapter's order or the wrong device opens.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;
import android.widget.AdapterView;

import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

final class SettingItemClickListener implements AdapterView.OnItemClickListener {

    final SettingActivity activity;

    SettingItemClickListener(SettingActivity settingactivity) {
        activity = settingactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        DeviceInfo device = (DeviceInfo)activity.devices.get(i);
        SettingActivity.openDeviceSetting(activity, device);
    }
}
