/*
 * Callbacks through which a configuration run reports a timeout, each found device, or success.
 */
package com.example.smartlinklib;

public abstract interface ConfigListener
{
  public abstract void onTimeout();
  
  public abstract void onDeviceFound(DeviceInfo device);
  
  public abstract void onSuccess();
}
