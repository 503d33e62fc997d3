/*
 * Forwards a long press on a row to onItemLongClick with that row's device, returning true so the
 * press is consumed and no ordinary click follows.
 */
package com.ixrafen.LEDWifiIxraFen.adapter;

import android.view.View;

import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

final class ItemLongClickListener
  implements View.OnLongClickListener
{
  private final DeviceInfo item;
  final RemoteDeviceAdapter adapter;
  
  ItemLongClickListener(RemoteDeviceAdapter adapter, DeviceInfo item)
  {
    this.adapter = adapter;
    this.item = item;
  }
  
  public final boolean onLongClick(View view)
  {
    this.adapter.listener.onItemLongClick(this.item);
    return true;
  }
}
