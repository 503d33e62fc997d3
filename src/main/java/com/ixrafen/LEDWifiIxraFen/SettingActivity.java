/*
 * Settings screen that lists the known devices whose mode equals DeviceInfo.headerCode, sorted
 * with DeviceNameComparator2, alongside version info and a router button. When no DeviceManager
 * exists, onCreate falls back to DeviceListActivity. Otherwise it wires the views, loads the
 * devices, and combines a UDP scanner check with the presence of a first device to set
 * connectedToRouter. openDeviceSetting later reads connectedToRouter to choose between a popup
 * menu and the device settings screen. The list is reloaded on every restart.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.all.utils.UdpScanner;
import com.ixrafen.LEDWifiIxraFen.Common.App;
import com.ixrafen.LEDWifiIxraFen.Common.BrightnessUtil;
import com.ixrafen.LEDWifiIxraFen.Model.TaggedValue;
import com.ixrafen.LEDWifiIxraFen.UserControl.ActionSheetPopup;
import com.ixrafen.LEDWifiIxraFen.adapter.DeviceSetAdapter;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

import java.util.ArrayList;
import java.util.Collections;

import smb.android.controls.SMBActivityBase;

public class SettingActivity extends SMBActivityBase {

	LinearLayout rootLayout;

	ImageButton backButton;
	ListView deviceList;
	ArrayList devices;
	DeviceSetAdapter deviceAdapter;
	TextView versionText;
	Button routerButton;
    Button helpButton;

	SettingActivity self = this;

    /**
     * Read from the launching intent's "update" extra. When true, the version label is shown red,
     * underlined and clickable.
     */
    boolean updateAvailable = false;
	/**
	 * Set in onCreate and read by openDeviceSetting. It is true only when the scanner check passes
	 * and a first device exists.
	 */
	boolean connectedToRouter = false;

	// Remote devices get a popup menu unless the router connection is available
	static void openDeviceSetting(SettingActivity activity, DeviceInfo device) {
		// Only devices whose timeout field is 1 react to a tap; all others are ignored. A
		// zj200-capable device gets a one-item action sheet, tagged 2, while not connected to the
		// router. Otherwise the device settings screen opens with the device name passed under
		// "IpAddress".
		if (device.timeout == 1) {
			if (device.isZj200Capable() && !activity.connectedToRouter) {
				ArrayList list = new ArrayList<>();
				list.add(new TaggedValue(2, activity.getString(R.string.Setting_RemoteSetting)));
				ActionSheetPopup popup = new SettingDeviceMenu(activity, activity.self, device);
				popup.setItems(list);
				popup.show(activity.rootLayout);
			} else {
				Intent intent = new Intent(activity, SettingDeviceActivity.class);
				intent.putExtra("IpAddress", device.getName());
				activity.startActivity(intent);
			}
		}
	}

	private void loadDevices()
	{
		// Copies the manager's collection first, so the loop iterates a local list rather than the
		// manager's own collection.
		ArrayList allDevices = new ArrayList(DeviceManager.getInstance().getAllDevices());
		devices = new ArrayList<>();
		for(Object object : allDevices)
		{
			DeviceInfo deviceVersion = (DeviceInfo)object;
			if(deviceVersion.getMode() == DeviceInfo.headerCode)
			{
				devices.add(deviceVersion);
			}
		}
		Collections.sort(devices, new DeviceNameComparator2(this));

		// A new adapter is built on every load instead of updating the old one, so each reload
		// shows the current filtered set.
		deviceAdapter = new DeviceSetAdapter(this, devices);
		deviceList.setAdapter(deviceAdapter);
	}

	public final void goToSetupWizard() {
		Intent intent = new Intent(this, DeviceListActivity.class);
		// CLEAR_TOP brings an existing DeviceListActivity forward and removes the activities above
		// it. Finishing this activity as well keeps it off the back stack.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setAction("GoToSetupWizard");
		startActivity(intent);
		self.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settging);

		DeviceManager deviceManager = DeviceManager.getInstance();

        updateAvailable = getIntent().getBooleanExtra("update", false);

		// Without a DeviceManager, the screen returns to DeviceListActivity with the scan action
		// and finishes before any view is looked up.
		if(deviceManager == null)
		{
			Intent intent = new Intent(this, DeviceListActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setAction("BackClearTopAndScan");
			startActivity(intent);
			finish();
		}
		else {
			rootLayout = (LinearLayout) findViewById(R.id.layoutRoot);
			backButton = (ImageButton) findViewById(R.id.btnBack);
			deviceList = (ListView) findViewById(R.id.list);
			versionText = (TextView) findViewById(R.id.tvVer);
			helpButton = (Button) findViewById(R.id.btnHelp);
			routerButton = (Button) findViewById(R.id.btnConnectToRouter);

			versionText.setText(getString(R.string.txt_version) + " " + App.getInstance().versionName);
            // Appends the new-version text after the version name and makes the label clickable.
            if (updateAvailable) {
                String newString = self.getText(R.string.Seting_NewVersion).toString();
                versionText.setText(getString(R.string.txt_version) + " " + App.getInstance().versionName + newString);
                versionText.setTextColor(Color.RED);
                versionText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                versionText.setOnClickListener(new DownloadClickListener(this));
            }

			View emptyView = findViewById(android.R.id.empty);
			// The list shows the android.R.id.empty view whenever the adapter has no rows, for
			// example when no device matches headerCode.
			deviceList.setEmptyView(emptyView);

			backButton.setOnClickListener(new SettingCloseClickListener(this));
			deviceList.setOnItemClickListener(new SettingItemClickListener(this));
			helpButton.setOnClickListener(new SettingHelpClickListener(this));

			routerButton.setOnClickListener(new SettingRefreshClickListener(this));

			loadDevices();

			UdpScanner udpScanner = new UdpScanner(this);
			boolean isLocalhost = BrightnessUtil.isLedDevice(udpScanner);

			// Both conditions are needed. A passing scanner check alone leaves the button hidden
			// and connectedToRouter false if the manager has no first device.
			if (isLocalhost && deviceManager.getFirstDevice() != null) {
				routerButton.setVisibility(View.VISIBLE);
				connectedToRouter = true;
			} else {
				routerButton.setVisibility(View.GONE);
				connectedToRouter = false;
			}

            // The help button is hidden in every case, although its click listener stays attached.
            helpButton.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onRestart() {
		// Reloads before delegating, so the list reflects any devices the manager gained while
		// this screen was stopped.
		loadDevices();
		super.onRestart();
	}
}
