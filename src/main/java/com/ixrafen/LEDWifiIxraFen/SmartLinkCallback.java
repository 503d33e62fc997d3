/*
 * Turns smart link library events into messages on SmartLinkActivity's UI handler, so the handling
 * runs on the handler's thread. Success is sent as what 0, a found device as what 1, and a timeout
 * as what 2.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.Message;

import com.example.smartlinklib.DeviceInfo;
import com.example.smartlinklib.ConfigListener;

/**
 * Forwards the smart link results to the UI handler of
 * {@link SmartLinkActivity}.
 */
final class SmartLinkCallback implements ConfigListener {
    final SmartLinkActivity activity;

    SmartLinkCallback(SmartLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeout() {
        Message msg = activity.uiHandler.obtainMessage(2);
        activity.uiHandler.sendMessage(msg);
    }

    @Override
    public void onDeviceFound(DeviceInfo deviceInfo) {
        Message msg = activity.uiHandler.obtainMessage(1);
        // The found DeviceInfo travels to the handler in obj.
        msg.obj = deviceInfo;
        activity.uiHandler.sendMessage(msg);
        String log = "发现设备  " + deviceInfo.getName() + "mac"
                + deviceInfo.getMac() + "IP" + deviceInfo.getIp();
    }

    @Override
    public void onSuccess() {
        Message msg = activity.uiHandler.obtainMessage(0);
        activity.uiHandler.sendMessage(msg);
    }
}
