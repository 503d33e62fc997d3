/*
 * Lists nearby Wi-Fi networks so that a controller, found by the "IpAddress" extra, can be moved
 * onto a router. showWifiList rejects SSIDs longer than 31 characters and otherwise opens the
 * password dialog. saveWifiSettings sends the choice, onWifiSaved waits 18000 ms, and
 * onWifiConnected then opens either the success screen or the switch-to-router screen. Only
 * deviceInfo, the views and the open dialog are kept as state.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.all.utils.UdpScanner;
import com.ixrafen.LEDWifiIxraFen.Model.WifiNetwork;
import com.ixrafen.LEDWifiIxraFen.adapter.WifiListAdapter;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.net2.ProgressTimer;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import smb.android.controls.SMBActivityBase;

/**
 * Router list for a controller (extra "IpAddress"): the chosen router and its password are sent
 * to the module, which joins it and restarts.
 */
public class SettingWifiActivity extends SMBActivityBase {

	ListView listView;
	LinearLayout rootLayout;
	ImageButton backButton;
	WifiListAdapter wifiAdapter;
	WifiPasswordDialog wifiListController;
	DeviceInfo deviceInfo;

	SettingWifiActivity self = this;

	final void showWifiList(WifiNetwork net) {
		// SSIDs of up to 31 characters pass. A 32-character SSID gets the warning dialog and no
		// password prompt.
		if (net.getSsid().length() > 31) {
			showMessageDialog(getString(R.string.SETTINGS_SSID_32_Title), getString(R.string.SETTINGS_SSID_32_Note));
			return;
		}
		wifiListController = new WifiPasswordDialog(this, self, net);
		wifiListController.show(rootLayout);
	}

	final void saveWifiSettings(String ip, String ssid, String authMode, String security, String password,
			WifiNetwork net) {
		showProgressDialog(getString(R.string.txt_Loading));
		// The task receives the network and credentials in its constructor, and the five strings
		// as its execute parameters.
		new WifiSaveTask(this, net, ssid, password).execute(new String[] { ip, ssid, authMode, security, password });
	}

	// The module restarts on the router; the wait ends in onWifiConnected
	final void onWifiSaved(String ssid) {
		ProgressTimer timer = new ProgressTimer();
		timer.setListener(new WifiProgressCallback(this, showBarDialog(getString(R.string.java_reseting_wait), 18), ssid));
		timer.start(18000);
	}

	// Phone already on the router: setup is done; otherwise the user is asked to switch to it
	final void onWifiConnected(String ssid) {
		// The current SSID may come back wrapped in double quotes, so both forms count as a match.
		// A null SSID always leads to the router screen.
		String curSSID = new UdpScanner(this).getCurrentSsid();
		Intent intent;
		if (curSSID != null && (curSSID.equalsIgnoreCase(ssid) || curSSID.equalsIgnoreCase("\"" + ssid + "\""))) {
			intent = new Intent(this, SettingWifiOKActivity.class);
		} else {
			intent = new Intent(this, SettingWifiRouterActivity.class);
			intent.putExtra("ToSSID", ssid);
		}
		startActivity(intent);
		// This screen closes whichever screen follows.
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_wifi);

		String ipAddress = getIntent().getStringExtra("IpAddress");
		DeviceManager deviceManager = DeviceManager.getInstance();
		if (deviceManager != null) {
			deviceInfo = deviceManager.findDeviceByName(ipAddress);
		}
		// If there is no DeviceManager or no matching device, the screen closes before any view is
		// bound.
		if (deviceInfo == null) {
			finish();
			return;
		}

		rootLayout = (LinearLayout) findViewById(R.id.layoutRoot);
		backButton = (ImageButton) findViewById(R.id.btnBack);
		listView = (ListView) findViewById(R.id.listView1);

		backButton.setOnClickListener(new WifiFinishListener(this));
		listView.setOnItemClickListener(new WifiItemClickListener(this));

		// The scan is started and the results are read at once, so the list holds whatever results
		// are available at that moment.
		UdpScanner wifiUtils = new UdpScanner(self);
		wifiUtils.startScan();
		List<ScanResult> list = wifiUtils.getScanResults();
		ArrayList<WifiNetwork> networkList = WifiNetwork.parseScanResults(list);
		wifiAdapter = new WifiListAdapter(self, networkList);
		listView.setAdapter(wifiAdapter);
	}
}
