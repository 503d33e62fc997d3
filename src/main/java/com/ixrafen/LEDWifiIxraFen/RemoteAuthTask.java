/*
 * Background authorization of a device with the cloud service, followed by branching steps on the
 * UI thread. buildResult may wait two seconds and then calls CloudApi.authorizeDevice; any
 * exception becomes an ApiResult built from zero. onPostExecute reloads author info on code 0 and
 * handles code 101 by retrying or asking the user. Other codes are shown as errors, with a
 * callback that reloads author info.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;

import com.ixrafen.LEDWifiIxraFen.cloud.ApiResult;
import com.ixrafen.LEDWifiIxraFen.cloud.CloudApi;
import com.ixrafen.LEDWifiIxraFen.Model.DeviceInfo;
import com.ixrafen.LEDWifiIxraFen.cloud.model.DeviceRecord;

import smb.android.controls.ConfirmCallback;

final class RemoteAuthTask extends AsyncTask<String, Void, ApiResult> {
    private final DeviceRecord credential;
    private final boolean delay;
    final /* synthetic */ SettingDeviceRemoteActivity outer;
    private final String password;
    private final DeviceInfo info;

    RemoteAuthTask(final SettingDeviceRemoteActivity outer, final boolean delay, final DeviceInfo info,
                   final DeviceRecord credential, final String password) {
        super();
        this.outer = outer;
        this.delay = delay;
        this.info = info;
        this.credential = credential;
        this.password = password;
    }

    private ApiResult buildResult() {
        ApiResult result;
        try {
            // The 2000 ms sleep runs on the background thread, and an interrupt during it lands in
            // the catch below.
            if (this.delay) {
                Thread.sleep(2000);
            }
            result = CloudApi.authorizeDevice(this.info, this.credential, this.password);
        } catch (Exception exception) {
            exception.getLocalizedMessage();
            result = new ApiResult((byte) 0);
        }
        return result;
    }

    protected final ApiResult doInBackground(final String... args) {
        return buildResult();
    }

    protected final void onPostExecute(final ApiResult result) {
        if (result.getCode() == 0) {
            this.outer.getBaseActivity().dismissProgressDialog();
            this.outer.loadAuthorInfo();
        } else if (result.getCode() == 101) {
            // Code 101 is retried while retryCount is below 2 by calling access$1900 with true,
            // and the progress dialog stays open; this task never changes retryCount itself.
            if (this.outer.retryCount < 2) {
                SettingDeviceRemoteActivity.access$1900(this.outer.self, true);
            } else {
                (this.outer.getBaseActivity()).dismissProgressDialog();
                // When retryCount is 2 or more, the progress dialog closes and this prompt hands
                // the choice to AuthRetryListener.
                String title = this.outer.getString(R.string.remote_CannotAuth);
                String message = this.outer.getString(R.string.remote_CannotAuthDetail);
                String OK = this.outer.getString(R.string.remote_ReTry);
                String cancel = this.outer.getString(R.string.remote_GoBack);
                ConfirmCallback callback = new AuthRetryListener(this);
                this.outer.self.showTwoButtonDialog(title, message, OK, cancel, callback);

            }

        } else {
            this.outer.getBaseActivity().dismissProgressDialog();
            this.outer.showResultError(result, new AuthFailureCallback(this));

        }
        super.onPostExecute(result);
    }
}
