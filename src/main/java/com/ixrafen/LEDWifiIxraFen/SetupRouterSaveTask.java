/*
 * Joins the device's Wi-Fi module to a chosen router on a worker thread, choosing the command
 * sequence by module type. On the UI thread, success stores the router and its password in the
 * user session and starts the reset progress; failure shows a toast. The constructor keeps the
 * WifiNetwork, SSID and password for the success path, while the command arguments arrive
 * separately through execute.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;
import android.widget.Toast;

import com.ixrafen.LEDWifiIxraFen.Common.UserSession;
import com.ixrafen.LEDWifiIxraFen.Model.WifiNetwork;
import com.ixrafen.LEDWifiIxraFen.net.Result;
import com.ixrafen.LEDWifiIxraFen.net2.WifiModuleCommands;

final class SetupRouterSaveTask extends AsyncTask {

    final SetupAPToRouterActivity activity;
    private final WifiNetwork router;
    private final String ssid;
    private final String password;

    SetupRouterSaveTask(SetupAPToRouterActivity activity, WifiNetwork wifiNetwork, String ssid, String password) {
        this.activity = activity;
        this.router = wifiNetwork;
        this.ssid = ssid;
        this.password = password;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // execute must receive a String array of at least five entries, in this order: device,
        // SSID, auth mode, security and key. Fewer entries throw ArrayIndexOutOfBoundsException
        // here.
        String[] args = (String[]) params;
        String device = args[0];
        String targetSsid = args[1];
        String authMode = args[2];
        String security = args[3];
        String key = args[4];
        Result result;
        // LPB100 modules use joinNetworkWithMdch for the special ZJ model and joinNetworkRetry for
        // others. Any other module uses joinNetwork and is restarted only after a code 0. The join
        // result is returned whatever the restart returns.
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
    protected void onPostExecute(Object response) {
        Result result = (Result) response;
        activity.getBaseActivity().dismissProgressDialog();
        if (result.getCode() == 0) {
            // ssidPopup may be null on this path, so it is dismissed only when present.
            if (activity.ssidPopup != null) {
                activity.ssidPopup.dismiss();
            }
            // The router and credentials are saved before the reset wait starts, so they are already
            // stored when it runs.
            UserSession.getInstance().saveWifiInfo(this.router);
            UserSession.getInstance().setRememberWifiPassword(this.ssid, this.password);
            SetupAPToRouterActivity.showResetProgress(activity, this.ssid);
        } else {
            result.getCode();
            Toast.makeText(activity.getBaseActivity(), R.string.First_java_Setting_failed_try_again, Toast.LENGTH_LONG).show();
        }
        super.onPostExecute(result);
    }
}
