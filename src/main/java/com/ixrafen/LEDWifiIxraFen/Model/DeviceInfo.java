/*
 * Mutable holder of five public string fields with no logic or checks; even the port is kept as
 * text.
 */
package com.ixrafen.LEDWifiIxraFen.Model;

public final class DeviceInfo {
	/**
	 * ssid;
	 */
	public String ssid;
	/**
	 * password;
	 */
	public String password;
	/**
	 * ip;
	 */
	public String ip;
	/**
	 * port;
	 */
	public String port;
	/**
	 * mac;
	 */
	public String mac;
}
