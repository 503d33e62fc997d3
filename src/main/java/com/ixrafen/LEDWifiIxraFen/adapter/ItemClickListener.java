/*
 * Binds one DeviceInfo to a list row and, on a tap, hands that device to onItemClick on the
 * listener held by the owning RemoteDeviceAdapter.
 */
package com.ixrafen.LEDWifiIxraFen.adapter;

import android.view.View;

import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

final class ItemClickListener
  implements View.OnClickListener
{
  private final DeviceInfo item;
  final RemoteDeviceAdapter adapter;
  
  ItemClickListener(RemoteDeviceAdapter adapter, DeviceInfo item)
  {
    this.adapter = adapter;
    this.item = item;
  }
  
  public final void onClick(View view)
  {
    this.adapter.listener.onItemClick(this.item);               //点击条目项的具体动作
  }
}
