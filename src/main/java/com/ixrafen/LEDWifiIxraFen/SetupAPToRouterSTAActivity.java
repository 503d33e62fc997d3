/*
 * Final step of router setup. It searches the current network for devices and shows one of three
 * panels: scanning, OK info or not connected. startScan clears DeviceManager, shows the scan panel
 * and runs an in-depth DeviceDiscovery on the broadcast address, with ScanCallback as its
 * listener. showOkInfo and showNotConnected switch the panels, and the not-connected panel also
 * shows the remembered Wi-Fi password for the SSID. findDevice matches a MAC against a collection
 * of DeviceAddress entries. Back clears DeviceManager and closes, and a new intent restarts the
 * scan.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.all.utils.UdpScanner;
import com.ixrafen.LEDWifiIxraFen.Common.UserSession;
import com.ixrafen.LEDWifiIxraFen.Model.DeviceAddress;
import com.ixrafen.LEDWifiIxraFen.View.RoundProgressView;
import com.ixrafen.LEDWifiIxraFen.net.DeviceDiscovery;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;

import java.net.SocketException;
import java.util.Collection;
import java.util.Iterator;

import smb.android.controls.SMBActivityBase;

public class SetupAPToRouterSTAActivity extends SMBActivityBase {

	LinearLayout scanLayout;
	RoundProgressView progressView;
	LinearLayout okInfoLayout;
	Button okButton;
	ImageButton helpButton;
	LinearLayout notConnectLayout;
	Button reScanButton;
	Button skipButton;
	TextView notFoundNoteView;

	/**
	 * Both come from the intent's CurSSID and DeviceMacAddress extras and are refreshed in
	 * onNewIntent.
	 */
	String ssid;
	String deviceMac;
	SetupAPToRouterSTAActivity self = this;

	/**
	 * Returns the first device whose MAC matches, ignoring case, or null if none does; entries
	 * must be DeviceAddress with a non-null MAC.
	 */
	static DeviceAddress findDevice(String macAddress, Collection devices) {
		Iterator iterator = devices.iterator();
		while (iterator.hasNext()) {
			DeviceAddress device = (DeviceAddress) iterator.next();
			if (device.getSecond().equalsIgnoreCase(macAddress)) {
				return device;
			}
		}
		return null;
	}

	final void startScan() {
		// Clearing DeviceManager first drops devices held from an earlier scan, so each scan
		// starts empty.
		DeviceManager devMgr = DeviceManager.getInstance();
		if (devMgr != null) {
			devMgr.clear();
		}

		UdpScanner wutils = new UdpScanner(this);
		String curSSID = wutils.getCurrentSsid();
		// The panels are reset so only the scan panel is visible while discovery runs.
		okInfoLayout.setVisibility(View.GONE);
		notConnectLayout.setVisibility(View.GONE);
		scanLayout.setVisibility(View.VISIBLE);

		DeviceDiscovery deviceDiscovery = new DeviceDiscovery(wutils.getBroadcastAddress());

		// The callback is given this discovery object and the SSID read before the scan, both
		// fixed when the scan starts.
		deviceDiscovery.setListener(new ScanCallback(this, deviceDiscovery, curSSID));
		try {
			deviceDiscovery.discoverInDepth();
		} catch (SocketException e) {
			// If discoverInDepth throws SocketException, a dialog hands the follow-up to
			// ScanFailedListener, and the scan panel stays visible.
			showOkDialog("", "Scan device failed! please restart app or reset system and try again.",
					new ScanFailedListener(this));
		}
	}

	static void openDeviceListAndScan(SetupAPToRouterSTAActivity activity) {
		Intent intent = new Intent(activity.self, DeviceListActivity.class);
		// The "BackClearTopAndScan" action tells DeviceListActivity how it was opened, and this
		// screen finishes right after.
		intent.setAction("BackClearTopAndScan");
		activity.startActivity(intent);
		activity.self.finish();
	}

	static void showOkInfo(SetupAPToRouterSTAActivity activity) {
		// The three panels are mutually exclusive, and each switcher sets all three so no earlier
		// state leaks through.
		activity.okInfoLayout.setVisibility(View.VISIBLE);
		activity.notConnectLayout.setVisibility(View.GONE);
		activity.scanLayout.setVisibility(View.GONE);
	}

	static void showNotConnected(SetupAPToRouterSTAActivity activity) {
		activity.okInfoLayout.setVisibility(View.GONE);
		activity.notConnectLayout.setVisibility(View.VISIBLE);
		activity.scanLayout.setVisibility(View.GONE);
		// The password is looked up by the ssid field and put in the {PWD} slot. A remembered
		// password must exist for that SSID because replace rejects a null replacement.
		String password = UserSession.getInstance().getRememberWifiPassword(activity.ssid);
		String noteText = activity.getString(R.string.init_ttorouter_OKNotFindNoteInfo).replace("{PWD}", password);
		activity.notFoundNoteView.setText(noteText);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setup_ap_router_sta);

		scanLayout = (LinearLayout) this.findViewById(R.id.layoutScan);
		progressView = (RoundProgressView) this.findViewById(R.id.roundProgressView1);
		okInfoLayout = (LinearLayout) this.findViewById(R.id.layoutOKInfo);
		okButton = (Button) this.findViewById(R.id.btnOK);
		notConnectLayout = (LinearLayout) this.findViewById(R.id.layoutNotConnect);
		reScanButton = (Button) this.findViewById(R.id.btnReScan);
		skipButton = (Button) this.findViewById(R.id.btnSkip);
		notFoundNoteView = (TextView) this.findViewById(R.id.tvNotFindNoteInfo);
		helpButton = (ImageButton) this.findViewById(R.id.btnHelp);

		helpButton.setOnClickListener(new HelpClickListener(this));
		okButton.setOnClickListener(new StaOkClickListener(this));
		reScanButton.setOnClickListener(new ReScanClickListener(this));
		skipButton.setOnClickListener(new SkipClickListener(this));

		// A ToSSID extra, if sent, is not read, so the SSID shown and looked up is CurSSID.
		ssid = this.getIntent().getStringExtra("CurSSID");
		deviceMac = this.getIntent().getStringExtra("DeviceMacAddress");

		// The scan starts during create. The help button is then hidden with INVISIBLE, which
		// keeps its space in the layout.
		startScan();

		helpButton.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// DeviceManager.getInstance may return null, so clearing is guarded before the screen
			// closes.
			DeviceManager devMgr = DeviceManager.getInstance();
			if (devMgr != null) {
				devMgr.clear();
			}
			self.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// A reused instance takes the new SSID and MAC and rescans, which resets the panels to
		// scanning.
		ssid = intent.getStringExtra("CurSSID");
		deviceMac = intent.getStringExtra("DeviceMacAddress");
		startScan();
		super.onNewIntent(intent);
	}
}
