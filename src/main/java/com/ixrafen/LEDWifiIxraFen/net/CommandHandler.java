/*
 * Android Handler that turns message codes from a DeviceCommand into calls on that command's
 * ConnectionListener, on the thread whose Looper the handler was created on.
 */
package com.ixrafen.LEDWifiIxraFen.net;

import android.os.Handler;
import android.os.Message;

import com.ixrafen.LEDWifiIxraFen.network.protocol.BaseSettings;

final class CommandHandler extends Handler
{
  final DeviceCommand owner;

  CommandHandler(DeviceCommand command)
  {
    this.owner = command;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    // Code 0 carries a BaseSettings in obj, code 1 maps to onConnect and code 3 to onDisconnect.
    // The listener is checked each time because DeviceConnectionListener sets it to null after
    // connect and disconnect events.
    switch (msg.what)
    {
    case 0:
    {
      BaseSettings settings = (BaseSettings)msg.obj;
      if (this.owner.listener != null)
        this.owner.listener.onMessage(this.owner, settings);
      break;
    }
    case 1:
      if (this.owner.listener != null)
        this.owner.listener.onConnect(this.owner);
      break;
    case 3:
      if (this.owner.listener != null)
        this.owner.listener.onDisconnect(this.owner);
      break;
    default:
      break;
    }
  }
}
