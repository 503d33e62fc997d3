/*
 * Fetches the cloud account's device records in the background and turns them into DeviceInfo
 * entries for the device list. Each record is matched by MAC address to a locally saved
 * DeviceConfig. Records with no match, or whose local mode is not DeviceInfo.headerCode, are
 * dropped. Kept entries take the cloud type and version, are sent to the device when online, and
 * are shown together through showRemoteDevices.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;

import com.ixrafen.LEDWifiIxraFen.cloud.ApiResult;
import com.ixrafen.LEDWifiIxraFen.cloud.CloudApi;
import com.ixrafen.LEDWifiIxraFen.cloud.model.DeviceRecord;
import com.ixrafen.LEDWifiIxraFen.data.DeviceConfig;
import com.ixrafen.LEDWifiIxraFen.data.GroupService;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

import java.util.ArrayList;

final class DeviceLoadTask extends AsyncTask {
	final DeviceListActivity activity;
	DeviceLoadTask(DeviceListActivity activity) {
		this.activity = activity;
	}
	
	private ApiResult fetchDevices() {
		ApiResult result = null;
		try {
			result = CloudApi.getOnlineDevices();
		} catch(Exception ex) {
			ex.getLocalizedMessage();
			result = new ApiResult((byte) 0);
		}
		return result;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return fetchDevices();
	}

	@Override
	protected final void onPostExecute(Object result) {
		ApiResult result2 = (ApiResult)result;
		activity.getFragmentActivity().dismissProgressDialog();
		if(result2.getCode() == 0) {
			ArrayList<DeviceRecord> pendingDevices = (ArrayList<DeviceRecord>)result2.getData();
			// The full record list is stored on the activity, even though some records are dropped
			// below.
			activity.pendingDevices = pendingDevices;
			ArrayList<DeviceInfo> remoteDevices = new ArrayList<DeviceInfo>();
			if(pendingDevices != null) {
				for(DeviceRecord pendingDevice : pendingDevices) {
					DeviceInfo deviceInfo = new DeviceInfo();
					DeviceConfig deviceConfig = GroupService.findDevice(pendingDevice.macAddress, activity.activity);
					if(deviceConfig != null) {
						// This first configure uses the local mode only to decide, on the next
						// line, whether the device is kept.
						deviceInfo.configure(deviceConfig.getMode(), deviceConfig.getSubMode(), pendingDevice.moduleId);
						if(deviceInfo.getMode() == DeviceInfo.headerCode) {
							deviceInfo.setSsid(deviceConfig.getSsid());
							deviceInfo.setVersion(deviceConfig.getVersion());
							
							// The second configure replaces the mode with the cloud's deviceType
							// and ledVersionNum, while the SSID and version copied above stay
							// local.
							deviceInfo.configure(pendingDevice.deviceType, pendingDevice.ledVersionNum, pendingDevice.moduleId);
							deviceInfo.setAddress(pendingDevice.macAddress);
							deviceInfo.setName("");
							// Example: an online record gets timeout 3 and is sent at once; an
							// offline one gets 4 and is only listed.
							if(pendingDevice.isOnline) {
								deviceInfo.timeout = 3;
								activity.sendToDevice(deviceInfo);
							}
							else {
								deviceInfo.timeout = 4;//offline
							}
							deviceInfo.flagged = false;
							remoteDevices.add(deviceInfo);
						}
					}
				}
				// When the data is null, showRemoteDevices is not called at all.
				activity.showRemoteDevices(remoteDevices);
			}
		}
		else{
			activity.handleResult(result2);
		}
		super.onPostExecute(result);
	}
}
