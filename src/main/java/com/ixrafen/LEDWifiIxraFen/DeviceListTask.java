/*
 * Fetches the authorized-device list from the cloud API with a filter string, off the UI thread.
 * On success it stores the list in the activity and notifies it; otherwise it shows the remote
 * error. The progress dialog is dismissed in both cases.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;

import com.ixrafen.LEDWifiIxraFen.cloud.ApiResult;
import com.ixrafen.LEDWifiIxraFen.cloud.CloudApi;

import java.util.ArrayList;

final class DeviceListTask extends AsyncTask {

    private final String filter;
    final SettingDeviceRemoteActivity activity;

    DeviceListTask(SettingDeviceRemoteActivity activity, String filter) {
        super();
        this.activity = activity;
        this.filter = filter;
    }

    /**
     * A caught exception yields a new ApiResult built from byte 0 instead of the call's result.
     */
    private ApiResult fetchList() {
        try {
            return CloudApi.getAuthorizedDevices(filter);
        } catch (Exception e) {
            e.getLocalizedMessage();
        }

        return new ApiResult((byte) 0);
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        return fetchList();
    }

    @Override
    protected final void onPostExecute(Object result) {
        ApiResult apiresult = (ApiResult) result;
        activity.getBaseActivity().dismissProgressDialog();
        if (apiresult.getCode() == 0) {
            // The payload replaces the activity's authors list before onAuthorsLoaded runs, and
            // DeviceItemClickListener later indexes this list by row position.
            activity.authors = (ArrayList) apiresult.getData();
            activity.onAuthorsLoaded();
        } else {
            activity.showRemoteError(apiresult);
        }
        super.onPostExecute(apiresult);
    }

}
