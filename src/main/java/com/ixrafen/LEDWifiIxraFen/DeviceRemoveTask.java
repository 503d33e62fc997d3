/*
 * Calls CloudApi.renameDevice with the stored device name on a background thread. On the UI thread
 * it dismisses the progress dialog, then calls onAuthorChanged when the result code is 0 and
 * showRemoteError otherwise.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;

import com.ixrafen.LEDWifiIxraFen.cloud.ApiResult;
import com.ixrafen.LEDWifiIxraFen.cloud.CloudApi;

final class DeviceRemoveTask extends AsyncTask {

    private final String deviceName;

    final SettingDeviceRemoteActivity activity;

    DeviceRemoveTask(SettingDeviceRemoteActivity activity, String deviceName) {
        super();
        this.activity = activity;
        this.deviceName = deviceName;
    }

    /**
     * Any exception is caught, and a new ApiResult built from byte 0 is returned in its place.
     */
    private ApiResult removeDevice() {
        try {
           return CloudApi.renameDevice(deviceName);
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        return new ApiResult((byte) 0);
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        return removeDevice();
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
