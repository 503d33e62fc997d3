package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;
import android.os.Bundle;

import com.ixrafen.LEDWifiIxraFen.cloud.CloudApi;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.network.protocol.ByteSettings;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

/**
 * Control screen for CCT devices, with shortcut, warm-white and cool-white tabs.
 */
public class TabCCTALLActivity extends LEDControlTabFragmentActivityBase {

	TabCCTALLActivity self = this;

	/** Shows the loaded power state and the lit white's tab, as on the CCT bulb screen. */
	static void showDeviceStatus(TabCCTALLActivity activity, ByteSettings status) {
		activity.showWhiteStatus(status.getEnabled(), status.seventhByte.byteValue() & 0xff,
				status.eighthByte.byteValue() & 0xff);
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
		// For device type 0x13 below version 2 the head view hides its clock button.
		if (deviceType == 0x13 && deviceVersion < 2 ){
			getHeadView().hideClock();
		}
		
		// The tab tags are the keys that selectTab and findFragmentByTag use, so renaming them
		// breaks status routing.
		addTab(this.getString(R.string.TAB_CCT_CCT), "TAB_CCT_CCT",
				R.drawable.sel_img_tab_cct, LEDCCT_ALLShortcutFragment.class,
				data);
		addTab(this.getString(R.string.TAB_RGB_WARM), "TAB_RGB_WARM",
				R.drawable.sel_img_tab_warm, LEDWarmWhileFragment.class, data);
		addTab(this.getString(R.string.TAB_CCT_COOL), "TAB_CCT_COOL",
				R.drawable.sel_img_tab_cw, LEDCoolWhileFragment.class, data);
	}

	@Override
	protected final void onPowerChanged(boolean switchedOn) {
		// Remote devices get power commands through the cloud, and local devices through a direct
		// send.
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

		// Remote devices are queried through the cloud by the first address; locally, protocol
		// 0x02 and the rest use different load tasks.
		if (remoteControl) {
			String name = addresses[0];
			showProgressDialog(getString(R.string.txt_Loading));
			CloudApi.sendDataAsync(name, LedCommandBuilder.getQueryCommand(),
					14, new CctAllLoadCallback(self, name));
		} else {
			DeviceInfo info = DeviceManager.getInstance().findDeviceByName(
					addresses[0]);
			// When the device is not found locally, no load starts and no loading indicator
			// appears.
			if (info != null) {
				if (protocolType == 0x02) {
					String address = info.getName();
					showProgressDialog(getString(R.string.txt_Loading));
					new CctAllDataLoadTask(self).execute(address);
				} else {
					String address = info.getName();
					showProgressDialog(getString(R.string.txt_Loading));
					new CctAllSecondaryLoadTask(self).execute(address);
				}
			}
		}
	}

	// endregion LifeCycle

}
