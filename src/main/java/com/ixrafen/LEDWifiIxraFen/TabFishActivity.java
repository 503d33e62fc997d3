/*
 * Single-tab control screen for LEDFishFragment, tagged "TAB_Fish". onCreate asks for the device's
 * status through CloudApi with FishLoadCallback when remoteControl is set, or with FishLoadTask on
 * the locally known device name. showDeviceStatus takes no status and does nothing. Power goes
 * through sendPowerCommand or sendPowerState by the same remoteControl flag.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;
import android.os.Bundle;

import com.ixrafen.LEDWifiIxraFen.cloud.CloudApi;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

public class TabFishActivity extends LEDControlTabFragmentActivityBase {

	TabFishActivity self = this;

	/**
	 * Takes no arguments, so no loaded status is applied to this screen.
	 */
	static void showDeviceStatus() {
		// intentionally empty
	}

	/**
	 * Called when activity is being initialized, this method is used to define
	 * tabs, the tabs that needs to be display for controlling the specified
	 * device category.
	 */
	@Override
	protected final void onInit(Bundle data) {

		addTab(this.getString(R.string.TAB_RGB_COLORS), "TAB_Fish",
				R.drawable.sel_img_tab_color, LEDFishFragment.class, data);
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
					14, new FishLoadCallback(self));
		} else {

			DeviceInfo info = DeviceManager.getInstance().findDeviceByName(
					addresses[0]);
			// An unknown first address skips both the progress dialog and the load.
			if (info != null) {
				String name = info.getName();
				showProgressDialog(getString(R.string.txt_Loading));
				new FishLoadTask(self).execute(name);
			}
		}
	}

	// endregion LifeCycle

}
