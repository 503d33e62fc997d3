/*
 * AP Wi-Fi popup whose confirm action passes the entered SSID, encryption choice and password
 * straight to SettingDeviceActivity.saveSettings.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Context;

import com.ixrafen.LEDWifiIxraFen.UserControl.ApWifiInfoPopup;

final class WifiDialogHandler extends ApWifiInfoPopup {
    final /* synthetic */ SettingDeviceActivity outer;

    WifiDialogHandler(final SettingDeviceActivity outer, final Context context) {
        super(context);
        this.outer = outer;
    }

    public final void onConfirm(final String ssid, final boolean isEncryption, final String password) {
        this.outer.saveSettings(ssid, isEncryption, password);
    }
}
