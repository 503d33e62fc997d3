/*
 * Background task that sets a device's power state through TimerCommands and reports the outcome.
 * The device for the call comes from execute's first argument, while the device stored at
 * construction drives the follow-up. The follow-up shows a long toast and, on success, resends the
 * device to matching remote entries. It always restarts the device's DeviceManager task and
 * notifies observers.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;
import android.widget.Toast;

import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.net.Result;
import com.ixrafen.LEDWifiIxraFen.b.command.TimerCommands;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

final class PowerTask extends AsyncTask {
	private final DeviceInfo device;
	final DeviceListActivity activity;
	PowerTask(DeviceListActivity activity, DeviceInfo device) {
		this.activity = activity;
		this.device = device;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// The params array must itself be a DeviceInfo[], or this cast fails.
		DeviceInfo deviceInfo = ((DeviceInfo[])params)[0];
		String deviceCode = deviceInfo.getName();
		return TimerCommands.setPowerState(deviceCode);
	}

	@Override
	protected final void onPostExecute(Object result) {
		Result result2 = (Result)result;
		activity.dismissProgressDialog();
		// A Toast duration of 1 is LENGTH_LONG.
		if (result2.getCode() != 0) {
			Toast.makeText(
					activity.activity,
					activity.getString(R.string.LIST_Turn_Failed_Try),
					1).show();
		} else {
			Toast.makeText(
					activity.activity,
					activity.getString(R.string.str_Successfull),
					1).show();
			DeviceInfo d;
			if (activity.remoteDevices != null) {
				for (int i = 0; i < activity.remoteDevices.size(); i++) {
					d = (DeviceInfo) activity.remoteDevices.get(i);
					// The device is sent once for each remote entry with the same address.
					if (d.getAddress().equals(device.getAddress())) {
						activity.sendToDevice(device);
					}
				}
			}
		}
		// This runs whether or not the call succeeded.
		DeviceManager.getInstance().startTask(device.getName(), device);
		DeviceManager.getInstance().notifyChanged();
		super.onPostExecute(result);
	}
}
