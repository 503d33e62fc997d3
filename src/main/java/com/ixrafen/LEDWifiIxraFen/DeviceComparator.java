/*
 * Orders devices by the hash code of their address string. The order is consistent between runs
 * but not alphabetical, and two different addresses with equal hashes compare as equal.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

import java.util.Comparator;

public final class DeviceComparator implements Comparator{
	final DeviceListActivity activity;
	
	public DeviceComparator(DeviceListActivity activity){
		this.activity=activity;
	}

	@Override
	public final int compare(Object object, Object object2) {
		  DeviceInfo deviceInfo1 = (DeviceInfo) object;
          DeviceInfo deviceInfo2 = (DeviceInfo) object2;
          return Integer.compare(deviceInfo1.getAddress().hashCode(), deviceInfo2.getAddress().hashCode());
	}

}
