/*
 * Takes the text from the location dialog, stores it in the point through setMac, encodes the
 * point with OnlineDeviceParser and sends the packet through the menu's activity.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.data.DeviceInfo;
import com.ixrafen.LEDWifiIxraFen.b.command.OnlineDeviceParser;

import smb.android.controls.InputCallback;

final class ModifyNameListener implements InputCallback {
    final VoiceBoxItemMenu menu;
    private final DeviceInfo point;

    ModifyNameListener(VoiceBoxItemMenu menu, DeviceInfo point) {
        this.menu = menu;
        this.point = point;
    }

    @Override
    public final void onInput(String value) {
        point.setMac(value);
        byte[] packet = OnlineDeviceParser.encodeOnlineDevice(point);
        menu.activity.sendData(packet);
    }
}
