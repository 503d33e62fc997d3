/*
 * Password popup for Wi-Fi settings. On confirm it calls saveWifiSettings with the device name,
 * the network's SSID, auth mode and security, the entered password, and the network itself.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Context;

import com.ixrafen.LEDWifiIxraFen.Model.WifiNetwork;
import com.ixrafen.LEDWifiIxraFen.UserControl.WifiPasswordPopup;

final class WifiPasswordDialog extends WifiPasswordPopup {

    final SettingWifiActivity activity;

    WifiPasswordDialog(SettingWifiActivity activity, Context context, WifiNetwork wifinetwork) {
        super(context, wifinetwork);
        this.activity = activity;
    }

    @Override
    public final void onConfirm(WifiNetwork wifinetwork, String password) {
        activity.saveWifiSettings(activity.deviceInfo.getName(), wifinetwork.getSsid(), wifinetwork.getAuthMode(), wifinetwork.getSecurity(), password, wifinetwork);
    }

}
