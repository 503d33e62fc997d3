/*
 * Background enabling of the module's cloud link for the remote screen. doInBackground calls
 * connectCloudServer on LPB100 devices and enableCloudTcp on all others, both with args[0].
 * onPostExecute closes the progress dialog. It calls access$2600 only when the code is 0 and the
 * data is Boolean true, and otherwise shows a retry toast.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;
import android.widget.Toast;

import com.ixrafen.LEDWifiIxraFen.net.Result;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;
import com.ixrafen.LEDWifiIxraFen.net2.WifiModuleCommands;

final class SaveRemoteTask extends AsyncTask<String, Void, Result> {
    final /* synthetic */ SettingDeviceRemoteActivity outer;

    SaveRemoteTask(final SettingDeviceRemoteActivity outer) {
        super();
        this.outer = outer;
    }

    protected final Result doInBackground(final String... args) {
        final DeviceInfo deviceInfo = outer.self.deviceInfo;
        final String ipAddress = args[0];
        Result result;
        if (deviceInfo.isLpb100Device()) {
            result = WifiModuleCommands.connectCloudServer(ipAddress);
        } else {
            result = WifiModuleCommands.enableCloudTcp( ipAddress);
        }
        return result;
    }

    protected final void onPostExecute(final Result result) {
        this.outer.getBaseActivity().dismissProgressDialog();
        // Because && stops early, the data is unboxed as a Boolean only after the code check
        // passes.
        if (result.getCode() == 0 && ((Boolean)result.getData()).booleanValue()) {
            SettingDeviceRemoteActivity.access$2600(this.outer);
        } else {
            Toast.makeText(this.outer.getBaseActivity(), R.string.java_not_save_try_again, Toast.LENGTH_LONG).show();
        }
        super.onPostExecute(result);
    }
}
