/*
 * Mutable holder for a device's name, IP and MAC; each field stays null until its setter is
 * called, so the getters can return null.
 */
package com.example.smartlinklib;

public final class DeviceInfo {
	 private String name;

	 private String ip;

	 private String mac;

	public final String getMac() {
		return mac;
	}

	public final void setMac(String mac) {
		this.mac = mac;
	}

	 public DeviceInfo() {
	 }

	 public final String getIp() {
	 	return ip;
	}


	 public final void setIp(String ip) {
	 	this.ip = ip;
	 }

	 public final String getName() {
	 	return name;
	 }

	 public final void setName(String name) {
		this.name = name;
	 }

}
