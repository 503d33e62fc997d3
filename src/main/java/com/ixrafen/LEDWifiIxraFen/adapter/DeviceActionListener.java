/*
 * Callbacks a device list's host implements for row taps, state-icon taps and row long presses.
 */
package com.ixrafen.LEDWifiIxraFen.adapter;

import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

/**  
 * 定义条目项的不同处理方法
 */

public abstract interface DeviceActionListener
{
  void onItemClick(DeviceInfo device);
  
  void onStateClick(DeviceInfo device);
  
  void onItemLongClick(DeviceInfo device);
}
