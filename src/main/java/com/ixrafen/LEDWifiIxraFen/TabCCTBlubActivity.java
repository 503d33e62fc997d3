/*
 * Control screen for one device with CCT, warm and cool tabs. onCreate fetches the device's
 * status, over CloudApi when remoteControl is set and otherwise with a local task chosen by
 * protocolType. showDeviceStatus passes the warm and cool levels to showWhiteStatus and, when that
 * returns false, to the CCT tab's fragment. Power toggles go through sendPowerCommand for remote
 * control and sendPowerState otherwise, and onTabsReady opens TimerListActivity with the same tab
 * arguments.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;
import android.os.Bundle;

import com.ixrafen.LEDWifiIxraFen.cloud.CloudApi;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;
import com.ixrafen.LEDWifiIxraFen.network.protocol.ByteSettings;

public class TabCCTBlubActivity extends LEDControlTabFragmentActivityBase {

	TabCCTBlubActivity self = this;

	static void showDeviceStatus(TabCCTBlubActivity activity, ByteSettings status) {
		// & 0xff turns the signed byte into the range 0..255, so a stored byte of -1 reads as 255.
		int warm = status.seventhByte.byteValue() & 0xff;
		int cool = status.eighthByte.byteValue() & 0xff;
		// Both lit or both zero stay on the CCT tab.
		if (!activity.showWhiteStatus(status.getEnabled(), warm, cool)) {
			// The fragment is found by the tag given in onInit; if it has not been added yet, the
			// levels are not applied.
			LEDCCT_BulbFragment fragment = (LEDCCT_BulbFragment) activity.getSupportFragmentManager()
					.findFragmentByTag("TAB_CCT_CCT");
			if (fragment != null) {
				fragment.onWheelChanged(warm, cool);
			}
		}
	}

	static void onStatusLoaded() {
		// intentionally empty
	}

	/**
	 * Called when activity is being initialized, this method is used to define
	 * tabs, the tabs that needs to be display for controlling the specified
	 * device category.
	 */
	@Override
	protected final void onInit(Bundle data) {

		int deviceVersion = minVersion;
		// Device type 0x13 below version 2 gets no clock button in the head view.
		if (deviceType == 0x13 && deviceVersion < 2 ){
			getHeadView().hideClock();
		}

		// These tags are the names findFragmentByTag looks up, so they must stay in step with
		// showDeviceStatus.
		addTab(this.getString(R.string.TAB_CCT_CCT), "TAB_CCT_CCT",
				R.drawable.sel_img_tab_cct, LEDCCT_BulbFragment.class, data);
		addTab(this.getString(R.string.TAB_RGB_WARM), "TAB_RGB_WARM",
				R.drawable.sel_img_tab_warm, LEDWarmWhileFragment.class, data);
		addTab(this.getString(R.string.TAB_CCT_COOL), "TAB_CCT_COOL",
				R.drawable.sel_img_tab_cw, LEDCoolWhileFragment.class, data);
	}

	@Override
	protected final void onPowerChanged(boolean switchedOn) {
		if (remoteControl) {
			sendPowerCommand(switchedOn);
		} else {
			sendPowerState(switchedOn);
		}
	}

	@Override
	protected final void onTabsReady() {
		Intent intent = new Intent(this, TimerListActivity.class);
		intent.putExtras(tabArgs);
		startActivity(intent);
	}

	// region LifeCycle
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		if (remoteControl) {
			String name = addresses[0];
			showProgressDialog(getString(R.string.txt_Loading));
			CloudApi.sendDataAsync(name, LedCommandBuilder.getQueryCommand(),
					14, new BlubLoadCallback(self, name));
		} else {
			DeviceInfo info = DeviceManager.getInstance().findDeviceByName(
					addresses[0]);
			// With no DeviceInfo for the first address, nothing is loaded and no progress dialog
			// is shown.
			if (info != null) {
				// protocolType 0x02 loads with BlubDataLoadTask and any other value with
				// BlubSecondaryLoadTask; both get the device name.
				if (protocolType == 0x02) {
					String address = info.getName();
					showProgressDialog(getString(R.string.txt_Loading));
					new BlubDataLoadTask(self).execute(address);
				} else {
					String address = info.getName();
					showProgressDialog(getString(R.string.txt_Loading));
					new BlubSecondaryLoadTask(self).execute(address);
				}
			}
		}
	}

	// endregion LifeCycle

}
