/*
 * Input callback that forwards each entered text, unchanged, to
 * SettingDeviceRemoteActivity.access$1700 on the owning activity.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.Model.DeviceInfo;

import smb.android.controls.InputCallback;

final class RemoteInputListener implements InputCallback {
    final /* synthetic */ SettingDeviceRemoteActivity outer;
    private final DeviceInfo info;

    RemoteInputListener(final SettingDeviceRemoteActivity outer, final DeviceInfo info) {
        this.outer = outer;
        this.info = info;
    }

    @Override
    public final void onInput(final String text) {
        SettingDeviceRemoteActivity.access$1700(this.outer, text);
    }
}
