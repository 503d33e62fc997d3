/*
 * Fetches the online device list from CloudApi on a background thread. Back on the UI thread it
 * dismisses the progress dialog, then shows the devices when the code is 0 or reports the error
 * otherwise.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;

import com.ixrafen.LEDWifiIxraFen.cloud.ApiResult;
import com.ixrafen.LEDWifiIxraFen.cloud.CloudApi;

import java.util.ArrayList;

final class LoadDeviceListTask extends AsyncTask {
    final DeviceListActivityCopy activity;

    LoadDeviceListTask(DeviceListActivityCopy deviceListActivityCopy) {
        super();
        this.activity = deviceListActivityCopy;
    }

    private ApiResult fetchDevices() {
        try {
            // An exception becomes an ApiResult built from the byte constructor, so a failed call
            // still yields a result object for onPostExecute to act on.
            return CloudApi.getOnlineDevices();
        } catch (Exception e) {
            e.getLocalizedMessage();
            return new ApiResult((byte) 0);
        }
    }

    @Override
    protected final Object doInBackground(Object... objArr) {
        return fetchDevices();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        ApiResult apiResult = (ApiResult) obj;
        this.activity.getBaseActivity().dismissProgressDialog();
        if (apiResult.getCode() == 0) {
            DeviceListActivityCopy.showDevices(this.activity, (ArrayList) apiResult.getData());
        } else {
            this.activity.showRemoteError(apiResult);
        }
        super.onPostExecute(apiResult);
    }
}
