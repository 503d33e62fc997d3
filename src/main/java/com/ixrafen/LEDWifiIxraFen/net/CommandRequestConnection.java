/*
 * Connection callbacks for a CommandRequest. Received bytes go into the owner's response list
 * under responseLock, and the waiting request is woken when enough bytes have arrived or on
 * progress state 2.
 */
package com.ixrafen.LEDWifiIxraFen.net;

import com.all.net.RequestBase;

import java.util.ArrayList;

final class CommandRequestConnection extends RequestBase
{
  final CommandRequest owner;

  CommandRequestConnection(CommandRequest request, String address)
  {
    super(address);
    this.owner = request;
  }

  @Override
  public final void onProgress(int state)
  {
    switch (state)
    {
    case 2:
      synchronized (this.owner.responseLock)
      {
        // The caller is only woken when some bytes have been collected, so it returns a partial
        // reply instead of timing out.
        if (this.owner.response != null)
          this.owner.responseLock.notify();
      }
      break;
    default:
      break;
    }
  }

  @Override
  public final void onReceived(byte[] data, int length)
  {
    String str = "LEDCommandRequest onReceived:" + length;
    // -1 means no request is waiting, so the chunk is discarded.
    if (this.owner.expectedLength != -1)
    {
      synchronized (this.owner.responseLock)
      {
        if (this.owner.response == null)
          this.owner.response = new ArrayList();
        for (int i = 0; i < length; i++)
          this.owner.response.add(Byte.valueOf(data[i]));
        // A length of 0 completes on the first chunk; otherwise completion comes once the total
        // reaches the expected count. Setting -1 before notify makes later chunks be dropped.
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
