/*
 * Forwards device and group list events to static handlers on the device list activity. Selections
 * and long presses go to a handler each. A group power change is sent to every device in the
 * group. A plain device click is routed by the device's flagged state combined with its timeout
 * value.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.adapter.DeviceActionListener2;
import com.ixrafen.LEDWifiIxraFen.data.DeviceGroup;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

import java.util.ArrayList;

final class DeviceActionListener implements DeviceActionListener2{
	final DeviceListActivityCopy activity;

	DeviceActionListener(DeviceListActivityCopy deviceListActivity){
		this.activity=deviceListActivity;
	}
	
	@Override
	public final void onDeviceSelected(DeviceInfo deviceInfo) {
		DeviceListActivityCopy.handleDeviceSelected(activity, deviceInfo);
	}

	@Override
	public final void onGroupSelected(DeviceGroup deviceGroup) {
		DeviceListActivityCopy.handleGroupSelected(activity.self, deviceGroup);
	}

	@Override
	public final void onGroupPowerChanged(DeviceGroup deviceGroup, boolean isOn) {
		DeviceListActivityCopy.sendPowerToDevices(deviceGroup.getDevices(), isOn);
	}

	@Override
	public final void onDeviceLongPressed(DeviceInfo deviceInfo) {
		DeviceListActivityCopy.handleDeviceLongPressed(activity.self, deviceInfo);
	}

	@Override
	public final void onGroupLongPressed(DeviceGroup deviceGroup) {
		DeviceListActivityCopy.handleGroupLongPressed(activity.self, deviceGroup);
	}

	@Override
	public final void onDeviceClicked(DeviceInfo deviceInfo) {
		// Four pairs are handled: flagged with 2 restarts the device's task, flagged with 1 goes
		// to the flagged handler, unflagged with 3 opens Wi-Fi setup, and unflagged with 4 shows a
		// not-online note. Any other pair does nothing.
		if(deviceInfo.flagged && deviceInfo.timeout==2){
			// Timeout is reset to 0 before the task restarts, so a quick second click matches no
			// branch instead of starting the task again.
			deviceInfo.timeout=0;
			DeviceManager.getInstance().startTask(deviceInfo.getName(),deviceInfo);
            DeviceManager.getInstance().notifyChanged();//refresh ui immediately
                
        }else if(deviceInfo.flagged && deviceInfo.timeout==1){
        	DeviceListActivityCopy.handleFlaggedDevice(activity.self, deviceInfo);
        		
        }else if(!deviceInfo.flagged && deviceInfo.timeout==3){
    		// Wi-Fi setup takes a list of addresses, so a one-entry list is built for this device.
    		ArrayList<String> deviceList = new ArrayList<String>();
    		deviceList.add(deviceInfo.getAddress());
    		
    		DeviceListActivityCopy.openWifiSetting(activity.self, deviceInfo.getSsid(), deviceList, deviceInfo.getMode(), deviceInfo.getLevel());
        }else{
        	if(!deviceInfo.flagged && deviceInfo.timeout==4){
            	String message=activity.getString(R.string.list_remote_not_online_note);
            	activity.self.showMessageDialog("", message);
            	return;
        	}
        	
    	}
	}
}
