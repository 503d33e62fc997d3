/*
 * Logs in through CloudApi.login on a background thread. On the UI thread it dismisses the
 * progress dialog, then loads remote devices on result code 0 or shows the error otherwise.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;

import com.ixrafen.LEDWifiIxraFen.cloud.ApiResult;
import com.ixrafen.LEDWifiIxraFen.cloud.CloudApi;

final class RemoteLoginTask extends AsyncTask {
    final DeviceListActivityCopy activity;
    private final String password;
    private final String userName;

    RemoteLoginTask(DeviceListActivityCopy deviceListActivityCopy, String str, String str2) {
        super();
        this.activity = deviceListActivityCopy;
        this.userName = str;
        this.password = str2;
    }

    private ApiResult performLogin() {
        try {
            return CloudApi.login(this.userName, this.password);
        } catch (Exception e) {
            // An exception is turned into an ApiResult from the byte constructor, so onPostExecute
            // still has a result to act on.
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
            // Setting CloudApi.loading before loading makes later main-button clicks reload remote
            // devices instead of syncing.
            CloudApi.loading = true;
            this.activity.loadRemoteDevices();
        } else {
            this.activity.showRemoteError(apiResult);
        }
        super.onPostExecute(apiResult);
    }
}
