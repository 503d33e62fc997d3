/*
 * Receives the device whose pen icon was tapped in a DeviceAdapter row.
 */
package com.ixrafen.LEDWifiIxraFen.adapter;

import com.ixrafen.LEDWifiIxraFen.data.DeviceInfo;

public interface OnDeviceEditListener {

	public abstract void onDeviceEdit(DeviceInfo device);
}
