/*
 * Listener that closes a widget-started scan. It stops the finished DeviceDiscovery, clears the
 * manager's field when that field still points to this run, and saves the found devices' mode
 * colors under the SSID that DeviceDiscoverManager passed in.
 */
package com.ixrafen.LEDWifiIxraFen.AppWidget;

import com.ixrafen.LEDWifiIxraFen.data.LedModes;
import com.ixrafen.LEDWifiIxraFen.net.DeviceDiscovery;
import com.ixrafen.LEDWifiIxraFen.net.DiscoveryListener;

import java.util.Collection;
import java.util.HashMap;

final class DiscoverCallback implements DiscoveryListener {
	final DeviceDiscoverManager manager;
	private final String deviceIp;
	DiscoverCallback(DeviceDiscoverManager manager, String deviceIp) {
		this.manager = manager;
		this.deviceIp = deviceIp;
	}
	
	@Override
	public final void onProgress(int progress) {

	}

	@Override
	public final void onCompleted(DeviceDiscovery source, HashMap result) {
		source.stop();
		// The identity check keeps a newer scan, started in the meantime, from being cleared.
		if (manager.discoverer == source) {
			manager.discoverer = null;
		}
		
		Collection devices = result.values();
		LedModes.saveModeColors(manager.context, devices, deviceIp);
	}
}
