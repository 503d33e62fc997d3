/*
 * After the user confirms, builds a delete packet for one device and sends it through the menu's
 * activity; declining sends nothing.
 */
package com.ixrafen.LEDWifiIxraFen;

import java.util.HashMap;

import com.ixrafen.LEDWifiIxraFen.data.DeviceInfo;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;

import smb.android.controls.ConfirmCallback;
import smb.util.JsonUtil;

final class VoiceBoxDeleteConfirmListener implements ConfirmCallback {
    final VoiceBoxItemMenu menu;
    private final DeviceInfo point;

    VoiceBoxDeleteConfirmListener(VoiceBoxItemMenu menu, DeviceInfo point) {
        this.menu = menu;
        this.point = point;
    }

    @Override
    public final void onResult(boolean confirmed) {
        if (!confirmed) {
            return;
        }
        int index = 0;
        DeviceInfo device = this.point;
        HashMap map = new HashMap();
        // The JSON body holds the device type under "Type" and the quoted device name under "Mac".
        map.put("Type", JsonUtil.valueToString(Integer.valueOf(device.getDeviceType())));
        map.put("Mac", JsonUtil.quote(device.getName()));
        byte[] body = JsonUtil.toJsonObject(map).getBytes();
        // packet: 0x07, body length, JSON body, checksum
        byte[] packet = new byte[body.length + 3];
        packet[0] = 7;
        // The cast keeps only the low eight bits, so a 300-byte body would record 44.
        packet[1] = (byte) body.length;
        for (; index < body.length; index++) {
            packet[index + 2] = body[index];
        }
        // The checksum is computed over the whole array while its last slot still holds 0. For
        // example, a 20-byte body gives a 23-byte packet with the checksum at index 22.
        packet[packet.length - 1] = LedCommandBuilder.checksum(packet, packet.length);
        menu.activity.sendData(packet);
    }
}
