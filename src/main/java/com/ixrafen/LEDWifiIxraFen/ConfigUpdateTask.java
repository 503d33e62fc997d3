/*
 * Sends an authorization request to the cloud API on a worker thread, using a DeviceInfo, a
 * DeviceRecord and a device id. Back on the UI thread it dismisses the activity's progress dialog.
 * It calls onAuthorChanged when the result code is 0 and showRemoteError for any other code.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;

import com.ixrafen.LEDWifiIxraFen.cloud.ApiResult;
import com.ixrafen.LEDWifiIxraFen.cloud.CloudApi;
import com.ixrafen.LEDWifiIxraFen.Model.DeviceInfo;
import com.ixrafen.LEDWifiIxraFen.cloud.model.DeviceRecord;

final class ConfigUpdateTask extends AsyncTask {

    private final DeviceInfo command;
    private final DeviceRecord option;
    private final String deviceId;
    final SettingDeviceRemoteActivity activity;

    /**
     * The three values are kept as given and later passed to CloudApi.authorizeDevice in this
     * order: device, record, id.
     */
    ConfigUpdateTask(SettingDeviceRemoteActivity activity, DeviceInfo authorizedDevice, DeviceRecord deviceoption, String deviceId) {
        super();
        this.activity = activity;
        command = authorizedDevice;
        option = deviceoption;
        this.deviceId = deviceId;
    }

    /**
     * A thrown exception is caught, and a new ApiResult built from byte 0 is returned in its
     * place.
     */
    private ApiResult fetchConfig() {
        try {
            return CloudApi.authorizeDevice(command, option, deviceId);
        } catch (Exception e) {
            e.getLocalizedMessage();
        }

        return new ApiResult((byte) 0);
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        return fetchConfig();
    }

    @Override
    protected final void onPostExecute(Object result) {
        ApiResult apiresult = (ApiResult) result;
        activity.getBaseActivity().dismissProgressDialog();
        if (apiresult.getCode() == 0) {
            activity.onAuthorChanged();
        } else {
            activity.showRemoteError(apiresult);
        }
        super.onPostExecute(apiresult);
    }
}
