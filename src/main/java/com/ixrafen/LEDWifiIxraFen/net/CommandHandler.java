package com.ixrafen.LEDWifiIxraFen.net;

import android.os.Handler;
import android.os.Message;

import com.ixrafen.LEDWifiIxraFen.network.protocol.BaseSettings;

/**
 * Moves command events onto the handler's thread. 0 is a message, 1 is a timeout and 3 is a
 * disconnect.
 */
final class CommandHandler extends Handler
{
  final DeviceCommand owner;

  CommandHandler(DeviceCommand paramDeviceCommand)
  {
    this.owner = paramDeviceCommand;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 0:
    {
      BaseSettings localBaseSettings = (BaseSettings)paramMessage.obj;
      if (this.owner.listener != null)
        this.owner.listener.onMessage(this.owner, localBaseSettings);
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
