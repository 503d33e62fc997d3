/*
 * Decides where the app goes at launch by looking at the phone's Wi-Fi connection. startScan
 * clears DeviceManager and then takes one of three paths. It opens an empty device list when there
 * is no Wi-Fi or the SSID, BSSID or address is missing. It loads an access-point model in a
 * background task while a progress timer runs. Otherwise it starts a DeviceDiscovery seeded with
 * addresses stored for the SSID. The static helpers carry results forward: showModel and
 * showDevices initialize DeviceManager, start the next screen and finish this one. deviceScanner
 * and scanTimer hold the running work, and onDestroy stops both.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.all.utils.IpUtils;
import com.all.utils.UdpScanner;
import com.ixrafen.LEDWifiIxraFen.AppWidget.DeviceDiscoverManager;
import com.ixrafen.LEDWifiIxraFen.Common.BrightnessUtil;
import com.ixrafen.LEDWifiIxraFen.Common.CurrentDevice;
import com.ixrafen.LEDWifiIxraFen.Model.DeviceAddress;
import com.ixrafen.LEDWifiIxraFen.View.StartScanProgressView;
import com.ixrafen.LEDWifiIxraFen.data.NetworkModuleDao;
import com.ixrafen.LEDWifiIxraFen.net.DeviceDiscovery;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Timer;

import smb.android.controls.SMBActivityBase;

public class StartActivity extends SMBActivityBase {

	StartActivity self = this;

	StartScanProgressView scanProgressView;
	TextView progressText;
	DeviceDiscovery deviceScanner;
	Timer scanTimer;
	/**
	 * Base period in ms; startProgressTimer divides it by 20.
	 */
	int scanInterval = 1000;
	/**
	 * Reset to 0 each time startProgressTimer schedules a new task.
	 */
	int elapsedTicks = 0;
	Handler handler = new StartProgressHandler(this);

	// region LifeCycle

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start_magichome);

		scanProgressView = (StartScanProgressView) this
				.findViewById(R.id.startScanProgressView1);
		progressText = (TextView) findViewById(R.id.tvProgress);

		// setLayerType exists only from API 11, so older devices skip it; elsewhere the view gets
		// a software layer.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
				&& scanProgressView != null) {
			scanProgressView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		startScan();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this screen directly and returns true, so the base class does not handle
		// the key as well.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			self.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Request code 0 restarts the whole scan whatever the resultCode; other codes only reach
		// the base class.
		case 0:
			startScan();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// Stopping the scanner and cancelling the timer here keeps neither running after the
		// activity is gone.
		if (deviceScanner != null) {
			deviceScanner.stop();
			deviceScanner = null;
		}
		
		if (scanTimer != null) {
			scanTimer.cancel();
			scanTimer = null;
		}
		
		super.onDestroy();
	}

	// endregion LifeCycle

	// region Function
	private void startScan() {
		// reset the device manager
		DeviceManager deviceManager = DeviceManager.getInstance();
		// getInstance may return null, and then there is nothing to clear.
		if(deviceManager != null){
			deviceManager.clear();
		}

		UdpScanner udpScanner = new UdpScanner(this);
		if (udpScanner.isWifiConnected()) {

			// get SSID from mobile phone's WIFI connection
			String ssid = udpScanner.getSsid();
			// getBssid may return null even when Wi-Fi is connected; the null check below covers it.
			String bssid = udpScanner.getBssid();
			if (bssid != null) {
				bssid = bssid.toUpperCase();
			}
			String mobileNo = IpUtils.normalizeIp(udpScanner.getIpAddress());

			// check network parameters
			if (ssid == null || ssid.isEmpty() || bssid == null
					|| bssid.isEmpty() || mobileNo == null || mobileNo.isEmpty() ||
					mobileNo.equalsIgnoreCase("0.0.0.0")) {
				openDeviceList();
			} else {

				// check device access point mode
				if (BrightnessUtil.matchesLedDevice(ssid, bssid)
						&& mobileNo.startsWith("10.10.123.")) {
					Date startTime = new Date();
					progressText.setText(getString(R.string.txt_Loading));
					new LoadApModelTask(self, ssid, startTime).execute();
					startProgressTimer();
				} else {
					// check voice box access point
					if (ssid.equals("LEDnetVoiceBox")) {
						Date startTime = new Date();
						progressText.setText(getString(R.string.txt_Loading));
						new LoadApModelFallbackTask(self, startTime, ssid)
								.execute();
						startProgressTimer();
					} else {
						// stop running discovery
						DeviceDiscoverManager.getInstance().stopDiscover();

						// stop discover task if exist
						if (deviceScanner != null) {
							deviceScanner.stop();
							deviceScanner = null;
						}

						// The scanner gets the raw address from UdpScanner, not the normalized
						// mobileNo.
						DeviceDiscovery scanner = new DeviceDiscovery(
								udpScanner.getIpAddress());
						scanner.setListener(new StartScanResultCallback(self,
								ssid));
						try {
							// get IP addresses from local database
							NetworkModuleDao dao = new NetworkModuleDao(self);
							ArrayList<String> ips = dao
									.getIpAddressesBySsid(ssid);

							// use fast scan if appropriate
							if (ips.size() > 0) {
								scanner.discoverFast(ips);
							} else {
								scanner.discoverInDepth();
							}

							// Assigned only once discovery has started. On SocketException
							// deviceScanner stays null and the dialog is given an ExitAppListener.
							deviceScanner = scanner;
						} catch (SocketException ex) {
							showOkDialog("",
									"Scan device failed! please restart app or reset system and try again.",
									new ExitAppListener(self));
						}
					}
				}
			}

		} else {
			openDeviceList();
		}
	}

	/**
	 * Wraps the single module in a list for DeviceManager.init and marks it as the current device.
	 * It then passes DeviceManager's first device as "LedDeviceInfo" and the SSID as "CurSSID".
	 */
	static void showModel(StartActivity activity, DeviceAddress module, String ssid) {
		ArrayList<DeviceAddress> modules = new ArrayList<DeviceAddress>();
		modules.add(module);
		DeviceManager.init(modules, activity.self, ssid);
		CurrentDevice.getInstance().setDeviceId(module.getId());
		DeviceInfo info = DeviceManager.getInstance().getFirstDevice();
		Intent intent = new Intent(activity, SetupAPRouterInitActivity.class);
		intent.putExtra("LedDeviceInfo", info);
		intent.putExtra("CurSSID", ssid);
		activity.startActivity(intent);
		activity.finish();
	}

	static void showModelDelayed(StartActivity activity, DeviceAddress module, String ssid, long delay) {
		// new Handler() binds to the calling thread's Looper, so this must be called on a thread
		// that has one; showModel then runs there after delay ms.
		new Handler().postDelayed(new ShowModelRunnable(activity, module, ssid), delay);
	}

	static void showDevices(StartActivity activity, Collection devices, String ssid) {
		DeviceManager.init(devices, activity.self, ssid);
		Intent intent = new Intent(activity.self, DeviceListActivity.class);
		intent.setAction("FromStartActivity");
		activity.startActivity(intent);
		activity.self.finish();
	}

	/**
	 * Drops the reference without calling stop on the scanner.
	 */
	static void releaseScanner(StartActivity activity) {
		activity.deviceScanner = null;
	}

	private void startProgressTimer() {

		// Cancelling any earlier Timer keeps a single progress task ticking.
		if (scanTimer != null) {
			scanTimer.cancel();
			scanTimer = null;
		}
		// Example: scanInterval 1000 gives 1000 / 20 = 50, so ApModeProgressTask runs at once and
		// then every 50 ms.
		final int actualInterval = scanInterval / 20;
		elapsedTicks = 0;

		scanTimer = new Timer();
		scanTimer.schedule(new ApModeProgressTask(self, actualInterval), 0,
				actualInterval);
	}

	private void openDeviceList() {
		// Starts the device list with no devices and an empty SSID, sending the same action string
		// as showDevices.
		DeviceManager.init(new ArrayList<DeviceAddress>(), self, "");
		Intent intent = new Intent(self, DeviceListActivity.class);
		intent.setAction("FromStartActivity");
		startActivity(intent);
		self.finish();
	}

	// endregion Function

}
