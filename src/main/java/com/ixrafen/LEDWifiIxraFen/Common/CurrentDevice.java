package com.ixrafen.LEDWifiIxraFen.Common;

/**
 * The module the app is working with; StartActivity sets it when the phone is on a module's own
 * access point.
 */
public final class CurrentDevice {
	/**
	 * This is created eagerly, so getInstance never returns null and needs no lock.
	 */
	private static final CurrentDevice instance = new CurrentDevice();
	private String deviceId;

	public static CurrentDevice getInstance() {
		return instance;
	}

	public final void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
}
