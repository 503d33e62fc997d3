/*
 * Starts SmartLinkActivity from the device list, but first probes the current WiFi through a new
 * UdpScanner.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;
import android.view.View;

import com.all.utils.UdpScanner;
import com.ixrafen.LEDWifiIxraFen.Common.BrightnessUtil;

final class SmartLinkClickListener implements View.OnClickListener {
    final DeviceListActivityCopy activity;

    SmartLinkClickListener(DeviceListActivityCopy deviceListActivityCopy) {
        this.activity = deviceListActivityCopy;
    }

    @Override
    public final void onClick(View view) {
        UdpScanner udpScanner = new UdpScanner(this.activity.self);
        // Device setup needs the phone to be on the local router's WiFi
        if (BrightnessUtil.isLedDevice(udpScanner)) {
            // When BrightnessUtil.isLedDevice reports true, this message dialog replaces the
            // launch and the method returns before any intent is built.
            this.activity.self.showMessageDialog("无法执行该功能", "请将手机的WiFi连到本地路由器，然后再执行该功能，新设备入网配置，用于将设备连接到本地路由器。");
            return;
        }
        Intent intent = new Intent(this.activity.getBaseActivity(), SmartLinkActivity.class);
        this.activity.startActivity(intent);
    }
}
