/*
 * Password popup for router setup. On confirm it sends the credentials only when
 * promptSsidMismatch returns false; otherwise it just dismisses the activity's SSID popup.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Context;

import com.ixrafen.LEDWifiIxraFen.Model.WifiNetwork;
import com.ixrafen.LEDWifiIxraFen.UserControl.WifiPasswordPopup;

final class SetupRouterPasswordDialog extends WifiPasswordPopup {

    final SetupAPToRouterActivity activity;

    SetupRouterPasswordDialog(SetupAPToRouterActivity activity, Context context, WifiNetwork wifiNetwork) {
        super(context, wifiNetwork);
        this.activity = activity;
    }

    @Override
    public void onConfirm(WifiNetwork wifiNetwork, String password) {
        if (!activity.promptSsidMismatch())  {
            // The ZJ-Voice001 model goes through the static sendWifiSettings with the whole device
            // info. Every other model goes through connectToRouter with the device name, the
            // network's SSID, auth mode and security, and the password.
            if (activity.deviceInfo.getModel().equals("ZJ-Voice001")) {
                SetupAPToRouterActivity.sendWifiSettings(this.activity, wifiNetwork, password, activity.deviceInfo);
            } else {
                this.activity.connectToRouter(activity.deviceInfo.getName(), wifiNetwork.getSsid(), wifiNetwork.getAuthMode(), wifiNetwork.getSecurity(), password, wifiNetwork);
            }
        }else {
            this.activity.ssidPopup.dismiss();
        }
    }
}
