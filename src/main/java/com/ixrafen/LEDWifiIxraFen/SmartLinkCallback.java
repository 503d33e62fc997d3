package com.ixrafen.LEDWifiIxraFen;

import android.os.Message;

import com.example.smartlinklib.g;
import com.example.smartlinklib.m;

/**
 * Forwards the smart link results to the UI handler of
 * {@link SmartLinkActivity}.
 */
final class SmartLinkCallback implements m {
    final SmartLinkActivity activity;

    SmartLinkCallback(SmartLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        Message msg = activity.uiHandler.obtainMessage(2);
        activity.uiHandler.sendMessage(msg);
    }

    @Override
    public void a(g deviceInfo) {
        // Sends what 1 with the device info as obj, which the handler reads as a linked device.
        Message msg = activity.uiHandler.obtainMessage(1);
        msg.obj = deviceInfo;
        activity.uiHandler.sendMessage(msg);
        String log = "发现设备  " + deviceInfo.c() + "mac"
                + deviceInfo.a() + "IP" + deviceInfo.b();
    }

    @Override
    public void b() {
        Message msg = activity.uiHandler.obtainMessage(0);
        activity.uiHandler.sendMessage(msg);
    }
}
