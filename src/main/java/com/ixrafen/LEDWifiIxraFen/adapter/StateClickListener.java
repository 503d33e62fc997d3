/*
 * Forwards a tap on a row's state icon, together with the device captured for that row, to the
 * adapter's listener through onStateClick.
 */
package com.ixrafen.LEDWifiIxraFen.adapter;

import android.view.View;

import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

final class StateClickListener
  implements View.OnClickListener
{
  private final DeviceInfo item;
  final RemoteDeviceAdapter adapter;
  
  StateClickListener(RemoteDeviceAdapter adapter, DeviceInfo item)
  {
    this.adapter = adapter;
    this.item = item;
  }
  
  public final void onClick(View view)
  {
    this.adapter.listener.onStateClick(this.item);
  }
}
