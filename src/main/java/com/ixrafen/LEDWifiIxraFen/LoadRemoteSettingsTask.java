/*
 * Background load of the module's TCP connection status for the remote-settings screen.
 * doInBackground picks one of two WifiModuleCommands queries by device type. onPostExecute stores
 * the resulting ConnectionStatus in the activity's remoteInfo and then branches on its ready flag.
 * On failure it offers a retry dialog, whose answer RemoteSettingsRetryListener handles.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;

import com.ixrafen.LEDWifiIxraFen.net.Result;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;
import com.ixrafen.LEDWifiIxraFen.net2.ConnectionStatus;
import com.ixrafen.LEDWifiIxraFen.net2.WifiModuleCommands;

final class LoadRemoteSettingsTask extends AsyncTask<String, Void, Result> {
    final /* synthetic */ SettingDeviceRemoteActivity outer;

    LoadRemoteSettingsTask(final SettingDeviceRemoteActivity outer) {
        super();
        this.outer = outer;
    }

    protected final Result doInBackground(final String... args) {
        final String ipAddress = args[0];
        Result result;
        final DeviceInfo deviceInfo = outer.self.deviceInfo;
        // LPB100 devices are read with getTcpConfig and every other device with getTcpEnabled;
        // both take the IP in args[0].
        if (deviceInfo.isLpb100Device()) {
            result = WifiModuleCommands.getTcpConfig(ipAddress);
        } else {
            result = WifiModuleCommands.getTcpEnabled(ipAddress);
        }
        return result;
    }

    protected final void onPostExecute(final Result result) {
        this.outer.getBaseActivity().dismissProgressDialog();
        if (result.getCode() == 0) {
            // remoteInfo is replaced only on success, so after a failure it keeps its earlier
            // value.
            this.outer.remoteInfo = (ConnectionStatus) result.getData();
            if (this.outer.remoteInfo.ready) {
                SettingDeviceRemoteActivity.access$2500(this.outer);
            } else {
                SettingDeviceRemoteActivity.access$2400(this.outer);
            }
        } else {
            final String message = "getDeviceSettingInfos error:" + result.getMessage();

            this.outer.getBaseActivity().showConfirmDialog(outer.getString(R.string.java_Cannot_load_settings),
                    outer.getString(R.string.java_Do_you_want_try_again), new RemoteSettingsRetryListener(this));

        }
        super.onPostExecute(result);
    }
}
