/*
 * Background task that logs in to the cloud through CloudApi.login and hands the outcome to
 * DeviceListActivity. Any exception becomes an ApiResult built from byte 0. On the UI thread the
 * progress dialog is dismissed, then code 0 triggers the remote device fetch and other codes go to
 * handleResult.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;

import com.ixrafen.LEDWifiIxraFen.cloud.ApiResult;
import com.ixrafen.LEDWifiIxraFen.cloud.CloudApi;

final class ConnectTask extends AsyncTask {
	final DeviceListActivity activity;
	private final String username;
	private final String password;
	ConnectTask(DeviceListActivity activity, String username, String password){
		this.activity = activity;
		this.username = username;
		this.password = password;
	}
	
	private ApiResult connect() {
		ApiResult result = null;
		try {
			result = CloudApi.login(username, password);
		} catch(Exception ex) {
			ex.getLocalizedMessage();
			result = new ApiResult((byte) 0);
		}
		return result;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return connect();
	}

	@Override
	protected final void onPostExecute(Object result) {
		ApiResult result2 = (ApiResult) result;
		activity.getFragmentActivity().dismissProgressDialog();
        if(result2.getCode() == 0) {
        	// The loading flag is raised only after a login with code 0, and before the device
        	// list is requested.
        	CloudApi.loading = true;
        	activity.fetchRemoteDevices();
        }
        else {
        	activity.handleResult(result2);
        }
		super.onPostExecute(result);
	}
}
