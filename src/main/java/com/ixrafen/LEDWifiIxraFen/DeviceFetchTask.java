/*
 * Calls CloudApi.removeAuthorization with an address and a token on a background thread. On the UI
 * thread it dismisses the progress dialog, then tells the activity that the authorization was
 * removed when the code is 0, or shows the remote error for any other code.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;

import com.ixrafen.LEDWifiIxraFen.cloud.ApiResult;
import com.ixrafen.LEDWifiIxraFen.cloud.CloudApi;

final class DeviceFetchTask extends AsyncTask {

    private final String address;
    private final String token;
    final SettingDeviceRemoteActivity activity;

    DeviceFetchTask(SettingDeviceRemoteActivity activity, String address, String token) {
        super();
        this.activity = activity;
        this.address = address;
        this.token = token;
    }

    /**
     * Exceptions are caught, and a new ApiResult built from byte 0 is returned so that
     * onPostExecute always has a result to cast.
     */
    private ApiResult fetchDevice() {
        try {
            return CloudApi.removeAuthorization(address, token);
        } catch (Exception e) {
            e.getLocalizedMessage();
        }

        return new ApiResult((byte) 0);
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        return fetchDevice();
    }

    @Override
    protected final void onPostExecute(Object result) {
        ApiResult apiresult = (ApiResult) result;
        activity.getBaseActivity().dismissProgressDialog();
        if (apiresult.getCode() == 0) {
            activity.onAuthorizationRemoved();
        } else {
            activity.showRemoteError(apiresult);
        }
        super.onPostExecute(apiresult);
    }
}
