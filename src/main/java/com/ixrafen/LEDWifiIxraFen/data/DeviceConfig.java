package com.ixrafen.LEDWifiIxraFen.data;

/**
 * One row of the GroupDevice table: the stored config of one LAN device, keyed by its MAC. The
 * getters carry the names of the matching network.protocol.DeviceInfo members.
 */
public final class DeviceConfig {
	String uniId;
	String deviceName;
	String groupUniId;
	int deviceType;
	int ledVersionNum;
	String moduleId;

	public final String getSsid() {
		return this.deviceName;
	}

	public final int getMode() {
		return this.deviceType;
	}

	public final int getSubMode() {
		return this.ledVersionNum;
	}

	public final String getVersion() {
		return this.groupUniId;
	}
}
