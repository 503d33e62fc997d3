/*
 * Applies status replies for remote devices on the UI thread. A message with what 1 carries a
 * serialized device under "LedDeviceInfo" and a hex status string under "result". The status is
 * parsed and attached to the device. The device then replaces each entry in the activity's
 * remoteDevices list that has the same address, and the list is redrawn only when the remote tab
 * is showing.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ixrafen.LEDWifiIxraFen.b.command.ResponseParser;
import com.ixrafen.LEDWifiIxraFen.network.protocol.ByteSettings;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

import smb.util.HexUtil;

final class DeviceMessageHandler extends Handler {
    final DeviceListActivity activity;

    DeviceMessageHandler(DeviceListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1) {
            Bundle data = message.getData();
            if (data != null) {
                DeviceInfo device = (DeviceInfo) data.getSerializable("LedDeviceInfo");
                ByteSettings status = ResponseParser.parseStatus(HexUtil.parseHex(data.getString("result")));
                if (device != null) {
                    // Every index whose address matches is replaced, so duplicate addresses in the
                    // list all receive the same device object.
                    for (int i = 0; i < activity.remoteDevices.size(); i++) {
                        if (((DeviceInfo) activity.remoteDevices.get(i)).getAddress().equals(device.getAddress())) {
                            // When parsing yields null the entry still gets a status: a fresh
                            // ByteSettings with ready set to true.
                            if (status == null) {
                                status = new ByteSettings();
                                status.ready = true;
                            }
                            device.setState(status);
                            activity.remoteDevices.set(i, device);
                        }
                    }
                    if ("TAB_REMOTE".equals(activity.currentTab)) {
                        activity.showRemoteDevices(activity.remoteDevices);
                    }
                }
            }
        } else if (message.what == 2) {
            Bundle data = message.getData();
            if (data != null) {
                data.getSerializable("LedDeviceInfo");
            }
        }
    }
}
