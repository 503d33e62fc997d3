/*
 * Turns a tap on a row of the authorized-device list into a DeviceInfo and hands it to the
 * activity's onAuthorSelected.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;
import android.widget.AdapterView;

import com.ixrafen.LEDWifiIxraFen.Model.DeviceInfo;

final class DeviceItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final SettingDeviceRemoteActivity activity;

    DeviceItemClickListener(SettingDeviceRemoteActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // The row position is used directly as the index into authors, so that list must stay in
        // the same order as the adapter's rows.
        DeviceInfo authorizedDevice = (DeviceInfo) activity.authors.get(i);
        activity.onAuthorSelected(authorizedDevice);
    }

}
