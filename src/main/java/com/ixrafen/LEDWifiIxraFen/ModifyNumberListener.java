/*
 * Takes the text from the number dialog, stores it as the point's status, then encodes and sends
 * the point the same way the location edit does.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.data.DeviceInfo;
import com.ixrafen.LEDWifiIxraFen.b.command.OnlineDeviceParser;

import smb.android.controls.InputCallback;

final class ModifyNumberListener implements InputCallback {
    final VoiceBoxItemMenu menu;
    private final DeviceInfo point;

    ModifyNumberListener(VoiceBoxItemMenu menu, DeviceInfo point) {
        this.menu = menu;
        this.point = point;
    }

    @Override
    public final void onInput(String value) {
        // parseInt throws on empty or non-numeric text, so in that case nothing is set and nothing
        // is sent.
        int parsed = Integer.parseInt(value);
        point.setStatus(parsed);
        byte[] packet = OnlineDeviceParser.encodeOnlineDevice(point);
        menu.activity.sendData(packet);
    }
}
