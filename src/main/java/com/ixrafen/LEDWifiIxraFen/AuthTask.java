/*
 * Background task that calls CloudApi.removeAuthorization with the given username and password and
 * reports the outcome to DeviceListActivity. Any exception is turned into an ApiResult built from
 * byte 0. On the UI thread the progress dialog is dismissed first. Code 0 then leads to fetching
 * remote devices, and any other code goes to handleResult.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;

import com.ixrafen.LEDWifiIxraFen.cloud.ApiResult;
import com.ixrafen.LEDWifiIxraFen.cloud.CloudApi;

final class AuthTask extends AsyncTask {
	final DeviceListActivity activity;
	private final String username;
	private final String password;
	AuthTask(DeviceListActivity activity, String username, String password){
		this.activity = activity;
		this.username = username;
		this.password = password;
	}
	
	private ApiResult authenticate() {
		ApiResult result = null;
		try {
			result = CloudApi.removeAuthorization(username, password);
		} catch(Exception ex) {
			ex.getLocalizedMessage();
			result = new ApiResult((byte) 0);
		}
		return result;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return authenticate();
	}

	@Override
	protected final void onPostExecute(Object result) {
    	ApiResult result2 = (ApiResult)result;
		activity.getFragmentActivity().dismissProgressDialog();
        if(result2.getCode() == 0) {
        	activity.fetchRemoteDevices();
        }
        else { 
        	activity.handleResult(result2);
        }
		super.onPostExecute(result);
	}
}
