/*
 * Calls CloudApi.removeAuthorizationByUniId with the stored key and value on a worker thread.
 * Then, on the UI thread, it dismisses the progress dialog and calls onAuthorChanged when the code
 * is 0, or showRemoteError for any other code.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;

import com.ixrafen.LEDWifiIxraFen.cloud.ApiResult;
import com.ixrafen.LEDWifiIxraFen.cloud.CloudApi;

final class ConfigSaveTask extends AsyncTask {

    private final String key;
    private final String value;
    final SettingDeviceRemoteActivity activity;

    ConfigSaveTask(SettingDeviceRemoteActivity activity, String key, String value) {
        super();
        this.activity = activity;
        this.key = key;
        this.value = value;
    }

    /**
     * Exceptions from the cloud call are caught, and a new ApiResult built from byte 0 is returned
     * instead.
     */
    private ApiResult saveConfig() {
        try {
            return CloudApi.removeAuthorizationByUniId(key, value);
        } catch (Exception e) {
            e.getLocalizedMessage();
        }

        return new ApiResult((byte) 0);
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        return saveConfig();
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
