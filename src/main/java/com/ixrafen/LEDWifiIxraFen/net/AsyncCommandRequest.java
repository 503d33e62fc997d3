/*
 * Connection callback object for a CommandSession. It turns connection progress codes into session
 * notifications and gathers incoming bytes into the session's shared buffer. All buffer and length
 * state lives in the session and is touched under the session's lock.
 */
package com.ixrafen.LEDWifiIxraFen.net;

import com.all.net.RequestBase;

import java.util.ArrayList;

final class AsyncCommandRequest extends RequestBase
{
  final CommandSession session;

  AsyncCommandRequest(CommandSession commandSession, String address)
  {
    super(address);
    this.session = commandSession;
  }

  @Override
  public final void onProgress(int state)
  {
    // State 2 goes to notifyIfReady and state 3 to notifyListener; every other code is ignored.
    switch (state)
    {
    case 2:
      this.session.notifyIfReady();
      break;
    case 3:
      this.session.notifyListener();
      break;
    default:
      break;
    }
  }

  @Override
  public final void onReceived(byte[] data, int length)
  {
    String str = "LEDCommandRequestAnsy onReceived:" + length;
    // An expected length of -1 means no reply is wanted, so the chunk is dropped;
    // CommandSession.send sets -1.
    if (this.session.expectedLength != -1)
    {
      synchronized (this.session.lock)
      {
        if (this.session.pendingBytes == null)
          this.session.pendingBytes = new ArrayList();
        for (int i = 0; i < length; i++)
          this.session.pendingBytes.add(Byte.valueOf(data[i]));
        // A length of 0 completes on the first chunk; otherwise completion needs at least that
        // many bytes. For example, chunks of 3 and then 4 bytes against a length of 6 finish on
        // the second chunk with all 7 bytes.
        if ((this.session.pendingBytes != null) && (this.session.expectedLength == 0)
            || (this.session.pendingBytes != null) && (this.session.pendingBytes.size() >= this.session.expectedLength))
        {
          // Cancelling the timer and resetting the length to -1 keep later chunks from joining
          // this reply.
          this.session.cancelTimer();
          this.session.expectedLength = -1;
          byte[] arrayOfByte = new byte[this.session.pendingBytes.size()];
          int j = 0;
          while (j < this.session.pendingBytes.size())
          {
            arrayOfByte[j] = ((Byte)this.session.pendingBytes.get(j)).byteValue();
            j++;
          }
          if (this.session.callback != null)
          {
            SessionCallback callback = this.session.callback;
          }
          return;
        }
        return;
      }
    }
  }
}
