package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.device.VoiceBoxDevice;
import com.ixrafen.LEDWifiIxraFen.network.command.OnlineDeviceParser;

import smb.android.controls.InputCallback;

final class ModifyNameListener implements InputCallback {
    final VoiceBoxItemMenu menu;
    private final VoiceBoxDevice point;

    ModifyNameListener(VoiceBoxItemMenu menu, VoiceBoxDevice point) {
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
