/*
 * Callbacks for a DeviceDiscovery scan: progress as a percentage, then the collected replies keyed
 * by address.
 */
package com.ixrafen.LEDWifiIxraFen.net;

import java.util.HashMap;

public abstract interface DiscoveryListener
{
  public abstract void onProgress(int percent);

  public abstract void onCompleted(DeviceDiscovery discovery, HashMap devices);
}
