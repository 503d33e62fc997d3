/*
 * Calls CloudApi.removeAuthorization with the stored user name and password on a background
 * thread. On the UI thread it then dismisses the progress dialog and, when the result code is 0,
 * loads the remote devices; otherwise it shows the error.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;

import com.ixrafen.LEDWifiIxraFen.cloud.ApiResult;
import com.ixrafen.LEDWifiIxraFen.cloud.CloudApi;

final class LocalLoginTask extends AsyncTask {
    final DeviceListActivityCopy activity;
    private final String password;
    private final String userName;

    /**
     * The first string is the user name and the second the password, so swapping them at the call
     * site would send them the wrong way round.
     */
    LocalLoginTask(DeviceListActivityCopy deviceListActivityCopy, String str, String str2) {
        super();
        this.activity = deviceListActivityCopy;
        this.userName = str;
        this.password = str2;
    }

    private ApiResult performLogin() {
        try {
            return CloudApi.removeAuthorization(this.userName, this.password);
        } catch (Exception e) {
            e.getLocalizedMessage();
            return new ApiResult((byte) 0);
        }
    }

    @Override
    protected final Object doInBackground(Object... objArr) {
        return performLogin();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        ApiResult apiResult = (ApiResult) obj;
        this.activity.getBaseActivity().dismissProgressDialog();
        if (apiResult.getCode() == 0) {
            this.activity.loadRemoteDevices();
        } else {
            this.activity.showRemoteError(apiResult);
        }
        super.onPostExecute(apiResult);
    }
}
