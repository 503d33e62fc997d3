/*
 * Sends a cloud-disconnect command to the Wi-Fi module at the given address on a worker thread,
 * choosing the command by module type. On the UI thread it calls onSettingSaved on success, or
 * shows a retry toast.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;
import android.widget.Toast;

import com.ixrafen.LEDWifiIxraFen.net.Result;
import com.ixrafen.LEDWifiIxraFen.net2.WifiModuleCommands;

final class SaveSettingTask extends AsyncTask {

    final SettingDeviceRemoteActivity activity;

    SaveSettingTask(SettingDeviceRemoteActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        // Expects execute to be given a String array whose first element is the module address.
        String address = ((String[]) params)[0];
        // LPB100 modules get disconnectCloudServer; every other module gets disableCloudTcp.
        if (activity.self.deviceInfo.isLpb100Device()) {
            return WifiModuleCommands.disconnectCloudServer(address);
        } else {
            return WifiModuleCommands.disableCloudTcp(address);
        }
    }

    @Override
    protected final void onPostExecute(Object response) {
        Result result = (Result) response;
        activity.getBaseActivity().dismissProgressDialog();
        // Success needs both code 0 and a Boolean true payload, so code 0 with false still shows
        // the toast.
        if (result.getCode() == 0 && ((Boolean) result.getData()).booleanValue()) {
            activity.onSettingSaved();
        } else {
            Toast.makeText(activity.getBaseActivity(), R.string.java_not_save_try_again, Toast.LENGTH_LONG).show();
        }
        super.onPostExecute(result);
    }

}
