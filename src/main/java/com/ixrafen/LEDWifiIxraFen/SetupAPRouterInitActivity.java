/*
 * First screen for joining a device to a router. It keeps the device info and the phone's SSID
 * from the launching intent, and openSetupToRouter starts SetupAPToRouterActivity for a result
 * with request code 0. onActivityResult maps that activity's result code to the next step: 2
 * restarts StartActivity, 3 opens the device list, and 1 clears DeviceManager. Code 12 forwards
 * the SSIDs and MAC to SetupAPToRouterNotRouterActivity, and 11 forwards them to
 * SetupAPToRouterSTAActivity. Each handled code finishes this screen. Back also clears
 * DeviceManager before finishing.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

import smb.android.controls.SMBActivityBase;

public class SetupAPRouterInitActivity extends SMBActivityBase {

	Button settingButton;
	Button directButton;
	CheckBox showCheckBox;
	LinearLayout halfLayout;

	DeviceInfo deviceInfo;
	String currentSsid;
	SetupAPRouterInitActivity self = this;
	/**
	 * Set to true by each recognised result code and cleared in onStart.
	 */
	boolean resultReceived = false;

	/**
	 * The "FromStartActivity" action tells DeviceListActivity how it was opened, and this screen
	 * finishes right after starting it.
	 */
	final void openDeviceList() {
		Intent intent = new Intent(self, DeviceListActivity.class);
		intent.setAction("FromStartActivity");
		startActivity(intent);
		self.finish();
	}

	/**
	 * Static helper that takes the activity explicitly. It passes the device info and SSID under
	 * the same extra names this class reads, and uses request code 0, the only code
	 * onActivityResult acts on.
	 */
	static void openSetupToRouter(SetupAPRouterInitActivity activity) {
		Intent intent = new Intent(activity.self, SetupAPToRouterActivity.class);
		intent.putExtra("LedDeviceInfo", activity.deviceInfo);
		intent.putExtra("CurSSID", activity.currentSsid);
		activity.startActivityForResult(intent, 0);
	}

	/**
	 * DeviceManager.getInstance may return null, so clear is guarded. This path serves both the
	 * back key and result code 1.
	 */
	private void closeConnectionAndFinish() {
		DeviceManager devMgr = DeviceManager.getInstance();
		if (devMgr != null) {
			devMgr.clear();
		}
		self.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other request or result code, including a cancelled result, matches no branch and
		// leaves this screen open.
		if (requestCode == 0 && resultCode == 2) {
			resultReceived = true;
			Intent intent = new Intent(self, StartActivity.class);
			startActivity(intent);
			self.finish();

		} else if (requestCode == 0 && resultCode == 3) {
			resultReceived = true;
			openDeviceList();
		} else if (requestCode == 0 && resultCode == 1) {
			resultReceived = true;
			closeConnectionAndFinish();
		} else if (requestCode == 0 && resultCode == 12) {
			resultReceived = true;
			String curSSID = data.getStringExtra("CurSSID");
			String toSSID = data.getStringExtra("ToSSID");
			String deviceMacAddress = data.getStringExtra("DeviceMacAddress");
			Intent intent = new Intent(this, SetupAPToRouterNotRouterActivity.class);
			intent.putExtra("CurSSID", curSSID);
			intent.putExtra("ToSSID", toSSID);
			intent.putExtra("DeviceMacAddress", deviceMacAddress);
			startActivity(intent);
			self.finish();
		} else if (requestCode == 0 && resultCode == 11) {
			resultReceived = true;
			String curSSID = data.getStringExtra("CurSSID");
			String deviceMacAddress = data.getStringExtra("DeviceMacAddress");
			Intent intent = new Intent(this, SetupAPToRouterSTAActivity.class);
			intent.putExtra("CurSSID", curSSID);
			intent.putExtra("DeviceMacAddress", deviceMacAddress);
			// FLAG_ACTIVITY_NO_USER_ACTION suppresses the onUserLeaveHint callback on the current
			// activity as the next one comes to the front. setFlags replaces any flags already on
			// the intent.
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			startActivity(intent);
			self.finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setup_ap_init);

		// A missing extra leaves deviceInfo or currentSsid null, and openSetupToRouter forwards
		// them unchanged.
		deviceInfo = (DeviceInfo) this.getIntent().getSerializableExtra("LedDeviceInfo");
		currentSsid = this.getIntent().getStringExtra("CurSSID");

		settingButton = (Button) this.findViewById(R.id.btnSetting);
		directButton = (Button) this.findViewById(R.id.btnDirect);
		showCheckBox = (CheckBox) this.findViewById(R.id.chkNeedShow);
		halfLayout = (LinearLayout) this.findViewById(R.id.layout_half);

		settingButton.setOnClickListener(new RouterInitClickListener(this));
		directButton.setOnClickListener(new ApplySetupClickListener(this));
		// The half layout is hidden on every create, so the checkbox inside it is never shown by
		// this code.
		halfLayout.setVisibility(View.GONE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeConnectionAndFinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		deviceInfo = (DeviceInfo) intent.getSerializableExtra("LedDeviceInfo");
		currentSsid = intent.getStringExtra("CurSSID");
		super.onNewIntent(intent);
	}

	@Override
	protected void onStart() {
		// Cleared before the base onStart so each return to the foreground starts with no result
		// recorded.
		resultReceived = false;
		super.onStart();
	}
}
