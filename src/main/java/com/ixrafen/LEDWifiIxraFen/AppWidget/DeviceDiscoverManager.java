/*
 * Process-wide singleton that holds the current LAN scan started by the widget service.
 * startDiscover stops any running DeviceDiscovery and checks the Wi-Fi connection. It then scans
 * from the phone's IP, using a fast pass over addresses saved for this SSID, or an in-depth scan
 * when none are saved. A static lock guards the instance and the discoverer field, and
 * DiscoverCallback also clears that field when a scan finishes.
 */
package com.ixrafen.LEDWifiIxraFen.AppWidget;

import android.content.Context;

import com.all.utils.ColorMath;
import com.all.utils.UdpScanner;
import com.ixrafen.LEDWifiIxraFen.Common.App;
import com.ixrafen.LEDWifiIxraFen.data.NetworkModuleDao;
import com.ixrafen.LEDWifiIxraFen.net.DeviceDiscovery;

import java.net.SocketException;
import java.util.ArrayList;

public final class DeviceDiscoverManager {
	DeviceDiscovery discoverer;
	/**
	 * Taken from App.getInstance() when the manager is built, and read by DiscoverCallback to save
	 * results.
	 */
	Context context = App.getInstance();

	static DeviceDiscoverManager instance;
	static Object lock = new Object();

	public static DeviceDiscoverManager getInstance() {
		// Creation happens under the lock, so concurrent first callers receive the same instance.
		synchronized (lock) {
			if (instance != null) {
				return instance;
			}
			instance = new DeviceDiscoverManager();
		}
		return instance;
	}
	
	/**
	 * discover ...
	 */
	public final void startDiscover() {
		synchronized (lock) {
			if (discoverer != null) {
				discoverer.stop();
				discoverer = null;
			}
		}

		 

		int phoneIp = 0;
		UdpScanner wifiInfo = new UdpScanner(context);
		// Without Wi-Fi the method returns with no scan running, since any previous one was
		// already stopped.
		if (wifiInfo.isWifiConnected()) {
			String wifiName = wifiInfo.getSsid();
			String phoneMac = wifiInfo.getMacAddress().toUpperCase();
			phoneIp = wifiInfo.getIpAddress();
			String phoneAddress = ColorMath.intToIp(phoneIp);
			if (wifiName == null || wifiName.isEmpty() || phoneMac == null || phoneMac.isEmpty()
					|| phoneAddress == null || phoneAddress.isEmpty() || phoneAddress.equalsIgnoreCase("0.0.0.0"))
				return;

			synchronized (lock) {
				discoverer = new DeviceDiscovery(phoneIp);
				// The listener is given the SSID, which becomes the key its results are saved
				// under.
				discoverer.setListener(new DiscoverCallback(this, wifiName));
				try {
					NetworkModuleDao dao = new NetworkModuleDao(context);
					ArrayList<String> ips = dao.getIpAddressesBySsid(wifiName);
					// Example: two IPs saved for this SSID mean discoverFast probes just those
					// two, while an empty list falls back to discoverInDepth.
					if (ips.size() > 0) {
						discoverer.discoverFast(ips);
					} else {
						discoverer.discoverInDepth();
					}
				} catch (SocketException ex) {
					// A SocketException raised while starting the scan is caught here and not
					// passed on.
					String desc = "DeviceDiscoverManager startDiscover: error:" + ex.getLocalizedMessage();
				}
			}
		}
	}

	public final void stopDiscover() {
		synchronized (lock) {
			if (discoverer != null) {
				discoverer.stop();
				discoverer = null;
			}
		}
	}
}
