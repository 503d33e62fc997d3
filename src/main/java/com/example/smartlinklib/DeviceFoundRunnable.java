/*
 * Shows a short toast with a found device's name, MAC and IP, running on the UI thread through the
 * handler post in ConfigCallback.
 */
package com.example.smartlinklib;

import android.widget.Toast;

final class DeviceFoundRunnable implements Runnable
{
  DeviceFoundRunnable(ConfigCallback configCallback, DeviceInfo device)
  {
	  this.owner = configCallback;
    localDeviceInfo=device;
  }
  
  @Override
  public final void run()
  {
	  
    // A duration of 0 is Toast.LENGTH_SHORT.
    Toast.makeText(owner.activity, "发现设备  " + localDeviceInfo.getName() + "mac" + localDeviceInfo.getMac()+"IP"+localDeviceInfo.getIp(), 0).show();
  }

  final ConfigCallback owner;
  private final DeviceInfo localDeviceInfo;
}
