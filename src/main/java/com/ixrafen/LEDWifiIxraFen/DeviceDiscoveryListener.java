/*
 * Receives results of a LAN scan started from the device list screen and forwards progress to an
 * optional SelectionListener. When the scan completes it stops its discoverer, replaces the saved
 * mode colors for the current SSID, and rebuilds DeviceManager from the found devices. Only after
 * that does it register the activity as an observer and publish the full device list to the
 * activity and the listener.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.all.utils.UdpScanner;
import com.ixrafen.LEDWifiIxraFen.data.LedModes;
import com.ixrafen.LEDWifiIxraFen.net.DeviceDiscovery;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.net.DiscoveryListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

final class DeviceDiscoveryListener implements DiscoveryListener {
	final DeviceListActivity activity;
	private final DeviceDiscovery discoverer;
	private final UdpScanner wifiInfo;
	private final SelectionListener callback;
	DeviceDiscoveryListener(DeviceListActivity activity, DeviceDiscovery discoverer, UdpScanner wifiInfo, SelectionListener callback){
		this.activity = activity;
		this.discoverer = discoverer;
		this.wifiInfo = wifiInfo;
		this.callback = callback;
	}
	
	@Override
	public final void onProgress(int progress) {
		if(callback != null)
			callback.onIndexChanged(progress);
	}

	@Override
	public final void onCompleted(DeviceDiscovery source, HashMap result) {
		// The discoverer given at construction is stopped here, not the source argument.
		discoverer.stop();
		Collection devices = result.values();
		String wifiName = wifiInfo.getSsid();
		// The delete runs before the save, so the colors saved for this SSID come from this scan.
		LedModes.deleteModeColors(activity.getFragmentActivity(), wifiName);
		LedModes.saveModeColors(activity.getFragmentActivity(), devices, wifiName);//保存用户的颜色模式   
		//列表页面需要显示这些设备映射列表.
		DeviceManager.init(devices, activity.activity, wifiName);
		DeviceManager.getInstance().restoreTasks();
		DeviceManager.getInstance().addObserver(activity);//放在扫描结束再绑定
		
		if(callback != null) {
			ArrayList deviceList = new ArrayList(DeviceManager.getInstance().getAllDevices());
			// localDevices is only updated when a callback is present.
			activity.localDevices = deviceList;
			callback.onListChanged(deviceList);
		}
	}
}
