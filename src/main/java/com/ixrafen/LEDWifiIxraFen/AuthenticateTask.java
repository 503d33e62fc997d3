/*
 * Logs in to the cloud API on a background thread with the account and password given at
 * construction. Back on the UI thread it dismisses the activity's progress dialog. On code 0 it
 * sets CloudApi.loading and asks the activity to load authorization info; any other code goes to
 * showRemoteError.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;

import com.ixrafen.LEDWifiIxraFen.cloud.ApiResult;
import com.ixrafen.LEDWifiIxraFen.cloud.CloudApi;

final class AuthenticateTask extends AsyncTask {

    private final String account;
    private final String password;
    final SettingDeviceRemoteActivity activity;

    AuthenticateTask(SettingDeviceRemoteActivity activity, String account, String password) {
        super();
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

    /**
     * Any exception from the login call is caught, and a new ApiResult built from byte 0 is
     * returned in its place, so onPostExecute still gets a result object to inspect.
     */
    private ApiResult authenticate() {
        try {
            return CloudApi.login(account, password);
        } catch (Exception e) {
            e.getLocalizedMessage();
        }

        return new ApiResult((byte) 0);
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        return authenticate();
    }

    @Override
    protected final void onPostExecute(Object result) {
        ApiResult apiresult = (ApiResult) result;
        activity.getBaseActivity().dismissProgressDialog();
        if (apiresult.getCode() == 0) {
            CloudApi.loading = true;
            activity.loadAuthorInfo();
        } else {
            activity.showRemoteError(apiresult);
        }
        super.onPostExecute(apiresult);
    }
}
