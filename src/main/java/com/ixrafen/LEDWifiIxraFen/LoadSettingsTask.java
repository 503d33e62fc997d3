/*
 * Background load of the module's Wi-Fi configuration into SettingDeviceActivity. doInBackground
 * chooses getWifiConfig for LPB100 devices and getWifiConfigAlt for all others. onPostExecute
 * stores the WifiConfig as deviceState and passes it on, or shows a retry dialog that
 * LoadSettingsRetryListener answers.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;

import com.ixrafen.LEDWifiIxraFen.net.Result;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;
import com.ixrafen.LEDWifiIxraFen.net2.WifiConfig;
import com.ixrafen.LEDWifiIxraFen.net2.WifiModuleCommands;

final class LoadSettingsTask extends AsyncTask<String, Void, Result> {
    final /* synthetic */ SettingDeviceActivity outer;

    LoadSettingsTask(final SettingDeviceActivity outer) {
        super();
        this.outer = outer;
    }

    protected final Result doInBackground(final String... args) {
        final String ipAddress = args[0];
        Result result;
        DeviceInfo deviceInfo = this.outer.deviceInfo;
        if (deviceInfo.isLpb100Device()) {
            result = WifiModuleCommands.getWifiConfig(ipAddress);
        } else {
            result = WifiModuleCommands.getWifiConfigAlt(ipAddress);
        }
        return result;
    }

    protected final void onPostExecute(final Result result) {
        // The progress dialog closes before either branch runs, so it is gone by the time the
        // retry dialog appears.
        this.outer.getBaseActivity().dismissProgressDialog();

        if (result.getCode() == 0) {
            // deviceState is assigned first, so the object passed to access$1800 is the one just
            // loaded; access$2000 runs after that.
            this.outer.deviceState = (WifiConfig)result.getData();
            SettingDeviceActivity.access$1800(outer, this.outer.deviceState);
            SettingDeviceActivity.access$2000(outer);
        } else {
            final String message = "getDeviceSettingInfos error:" + result.getMessage();
            this.outer.getBaseActivity().showConfirmDialog(outer.getString(R.string.java_Cannot_load_settings),
                    outer.getString(R.string.java_Do_you_want_try_again), new LoadSettingsRetryListener(this));
        }
        super.onPostExecute(result);
    }
}
