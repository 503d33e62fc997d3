package com.ixrafen.LEDWifiIxraFen.net;

import com.all.net.RequestBase;

import java.util.ArrayList;

/**
 * Collects incoming bytes for its owner's pending request and wakes the waiter when the reply is
 * complete.
 */
final class CommandRequestConnection extends RequestBase
{
  final CommandRequest owner;

  CommandRequestConnection(CommandRequest paramCommandRequest, String paramString)
  {
    super(paramString);
    this.owner = paramCommandRequest;
  }

  @Override
  public final void onProgress(int paramInt)
  {
    switch (paramInt)
    {
    case 2:
      synchronized (this.owner.responseLock)
      {
        if (this.owner.response != null)
          this.owner.responseLock.notify();
      }
      break;
    default:
      break;
    }
  }

  @Override
  public final void onReceived(byte[] paramArrayOfByte, int paramInt)
  {
    String str = "LEDCommandRequest onReceived:" + paramInt;
    // A value of -1 means no request is waiting, so the bytes are dropped.
    if (this.owner.expectedLength != -1)
    {
      synchronized (this.owner.responseLock)
      {
        if (this.owner.response == null)
          this.owner.response = new ArrayList();
        for (int i = 0; i < paramInt; i++)
          this.owner.response.add(Byte.valueOf(paramArrayOfByte[i]));
        // The reply is complete on any data when the expected length is 0, otherwise once enough
        // bytes have arrived.
        if ((this.owner.response != null) && (this.owner.expectedLength == 0)
            || (this.owner.response != null) && (this.owner.response.size() >= this.owner.expectedLength))
        {
          this.owner.expectedLength = -1;
          this.owner.responseLock.notify();
        }
      }
    }
  }
}
