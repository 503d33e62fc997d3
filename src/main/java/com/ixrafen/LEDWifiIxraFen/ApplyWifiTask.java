/*
 * Background task that sends a hotspot setting to the module at the IP passed to execute, then
 * copies the accepted values into the activity's deviceState. doInBackground calls
 * WifiModuleCommands.createHotspot with that IP and the stored SSID, encryption flag and password.
 * onPostExecute runs on the UI thread and dismisses the progress dialog. On success it updates the
 * state and closes the controller; on failure it shows a retry toast.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;
import android.widget.Toast;

import com.ixrafen.LEDWifiIxraFen.net.Result;
import com.ixrafen.LEDWifiIxraFen.net2.WifiModuleCommands;

final class ApplyWifiTask extends AsyncTask<String, Void, Result> {
    final /* synthetic */ SettingDeviceActivity outer;
    private final String password;
    private final boolean flag;
    private final String ssid;

    ApplyWifiTask(final SettingDeviceActivity outer, final String ssid, final boolean flag, final String password) {
        super();
        this.outer = outer;
        this.ssid = ssid;
        this.flag = flag;
        this.password = password;
    }

    protected final Result doInBackground(final String... args) {
        // args[0] must hold the device IP, because an execute() call with no arguments would throw
        // here.
        return WifiModuleCommands.createHotspot(args[0], this.ssid, this.flag, this.password);
    }

    protected final void onPostExecute(final Result result) {
        this.outer.getBaseActivity().dismissProgressDialog();
        if (result.getCode() == 0) {
            // The stored AP SSID is the typed SSID with a fixed prefix in front of it.
            outer.deviceState.apSsid = "LEDnet" + this.ssid;
            if (!flag) {
                outer.deviceState.apAuthMode = "OPEN";
                outer.deviceState.apEncryption = "";
            } else {
                outer.deviceState.apAuthMode = "WPA2PSK";
                outer.deviceState.apEncryption = "AES";
            }
            outer.deviceState.apPassword = password;
            SettingDeviceActivity.access$1800(outer, outer.deviceState);
            outer.controller.dismiss();

            SettingDeviceActivity.access$1900(outer, outer.getString(R.string.java_ModifySuccessfuly_Restarted));
        } else {
            Toast.makeText(this.outer.getBaseActivity(), R.string.java_not_save_try_again, Toast.LENGTH_LONG).show();
        }
        super.onPostExecute(result);
    }
}
