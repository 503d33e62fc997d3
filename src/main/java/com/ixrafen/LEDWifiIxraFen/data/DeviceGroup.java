/*
 * Groups DeviceInfo objects for display, with an enabled flag and an expanded state that both
 * start true; GroupService fills devices and reads the fields directly.
 */
package com.ixrafen.LEDWifiIxraFen.data;

import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

import java.util.ArrayList;

public final class DeviceGroup {
	boolean enabled = true;
	int sortOrder;
	ArrayList devices = new ArrayList();
	String name;
	String remark;
	boolean expanded = true;
	String uniId;
	String imageName;
	int deviceType;
	
	public final String getUniId() {
		return this.uniId;
	}
	
	public final String getName() {
		return this.name;
	}
	
	public final boolean isEnabled() {
		return this.enabled;
	}
	
	public final boolean isExpanded() {
		return this.expanded;
	}
	
	public final ArrayList getDevices() {
		return this.devices;
	}
	
	/**
	 * Collects getName() of each device in list order; whatever was gathered so far is still
	 * returned.
	 */
	public final ArrayList getDeviceUniIds() {
		ArrayList result = new ArrayList();
		
		// stops at the first entry that cannot be read
		try {		
			for (int i = 0; i < devices.size(); i++) {
				DeviceInfo device = (DeviceInfo)devices.get(i);
				result.add(device.getName());
			}
		} catch (Exception e) {
		}
		
		return result;
	}
	
	/**
	 * True as soon as one device has flagged false; an empty group returns false.
	 */
	public final boolean hasUnsetDevice() {
		boolean found = false;
		
		for (int i = 0; i < devices.size(); i++) {
			DeviceInfo device = (DeviceInfo)devices.get(i);
			if (!device.flagged) {
				found = true;
				break;
			}
		}
		
		return found;
	}
}
