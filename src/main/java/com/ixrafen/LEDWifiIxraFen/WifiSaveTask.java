/*
 * Joins the device's Wi-Fi module to a selected network on a worker thread, choosing the command
 * sequence by module type. On the UI thread, success closes the Wi-Fi list if present, saves the
 * network and password in the user session and calls onWifiSaved; failure shows a toast. The
 * constructor holds the network, SSID and password for the success path, and execute supplies the
 * command arguments.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;
import android.widget.Toast;

import com.ixrafen.LEDWifiIxraFen.Common.UserSession;
import com.ixrafen.LEDWifiIxraFen.Model.WifiNetwork;
import com.ixrafen.LEDWifiIxraFen.net.Result;
import com.ixrafen.LEDWifiIxraFen.net2.WifiModuleCommands;

final class WifiSaveTask extends AsyncTask {

    private final WifiNetwork wifi;
    private final String ssid;
    private final String password;

    final SettingWifiActivity activity;

    WifiSaveTask(SettingWifiActivity activity, WifiNetwork wifinetwork, String ssid, String password) {
        super();
        this.activity = activity;
        wifi = wifinetwork;
        this.ssid = ssid;
        this.password = password;
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        // execute must pass at least five strings, in this order: device, SSID, auth mode,
        // security and key. A shorter array throws ArrayIndexOutOfBoundsException.
        String args[] = (String[]) params;
        String device = args[0];
        String targetSsid = args[1];
        String authMode = args[2];
        String security = args[3];
        String key = args[4];
        Result result; 
        // LPB100 modules join through joinNetworkWithMdch for the special ZJ model and
        // joinNetworkRetry otherwise. Other modules use joinNetwork and are restarted only after a
        // code 0, and the join result is what gets returned.
        if (activity.deviceInfo.isLpb100Device()) {
            if (activity.deviceInfo.isSpecialZjModel()) {
                result = WifiModuleCommands.joinNetworkWithMdch(device, targetSsid, authMode, security, key);
            } else {

                result = WifiModuleCommands.joinNetworkRetry(device, targetSsid, authMode, security, key);
            }
        } else {
            result = WifiModuleCommands.joinNetwork(device, targetSsid, authMode, security, key);
            if (result.getCode() == 0) {
                WifiModuleCommands.restartModule(device);
            }
        }
        return result;
    }

    @Override
    protected final void onPostExecute(Object response) {
        Result result = (Result) response;
        activity.getBaseActivity().dismissProgressDialog();
        if (result.getCode() == 0) {
            if (activity.wifiListController != null) {
                activity.wifiListController.dismiss();
            }
            // The network is saved before onWifiSaved runs, so the session already holds it and
            // its password when the activity reacts.
            UserSession.getInstance().saveWifiInfo(wifi);
            UserSession.getInstance().setRememberWifiPassword(ssid, password);
            activity.onWifiSaved(ssid);
        } else {
            result.getCode();
            Toast.makeText(activity.getBaseActivity(), activity.getString(R.string.java_SettingFailed_try_again), Toast.LENGTH_LONG).show();
        }
        super.onPostExecute(result);
    }

}
