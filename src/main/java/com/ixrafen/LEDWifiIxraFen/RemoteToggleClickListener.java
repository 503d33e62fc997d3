/*
 * Click handler for the remote-control checkbox. When chkRemote reads unchecked, it passes the
 * session's device unique ID and the address of the activity's deviceInfo to access$1800. When the
 * box reads checked, it calls access$1500 with only the activity.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

import com.ixrafen.LEDWifiIxraFen.Common.UserSession;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

final class RemoteToggleClickListener implements View.OnClickListener {
    final /* synthetic */ SettingDeviceRemoteActivity outer;

    RemoteToggleClickListener(final SettingDeviceRemoteActivity outer) {
        this.outer = outer;
    }

    public final void onClick(final View view) {
        if (!outer.chkRemote.isChecked()) {
            String userId = UserSession.getInstance().getDeviceUniqueId();
            DeviceInfo deviceInfo = outer.deviceInfo;
            String ledSerialNumber = deviceInfo.getAddress();
            SettingDeviceRemoteActivity.access$1800(this.outer, userId, ledSerialNumber);
        } else {
            SettingDeviceRemoteActivity.access$1500(outer);
        }
    }

}
