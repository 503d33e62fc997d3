/*
 * Blocking request and reply over one connection. A caller sends bytes and sleeps on responseLock
 * while CommandRequestConnection collects reply bytes into response and wakes it. expectedLength
 * tells the connection whether and how much to collect, with -1 meaning ignore input. The static
 * sharedLock makes connects and requests of every instance run one at a time. connect must run
 * before request or sendOnly, since both use the connection it creates.
 */
package com.ixrafen.LEDWifiIxraFen.net;

import com.all.net.RequestBase;

import java.util.ArrayList;

public final class CommandRequest
{
  RequestBase connection;
  boolean connected;
  int expectedLength = -1;
  Object responseLock = new Object();
  /**
   * Static, so it is shared across all CommandRequest instances.
   */
  static Object sharedLock = new Object();
  ArrayList response;
  String address;

  public CommandRequest(String host)
  {
    this.address = host;
  }

  public final boolean connect()
  {
    synchronized (sharedLock)
    {
      // A fresh connection on each call, so reconnect replaces the old object with a new one.
      this.connection = new CommandRequestConnection(this, this.address);
      this.connected = this.connection.connect(5000);
      boolean bool = this.connected;
      return bool;
    }
  }

  public final byte[] request(byte[] command)
  {
    // Uses 5000 ms and a length of 0, so the first chunk received is the reply.
    return requestWithTimeoutAndLength(command, 5000, 0);
  }

  public final byte[] requestWithTimeout(byte[] command, int timeoutMs)
  {
    return requestWithTimeoutAndLength(command, timeoutMs, 0);
  }

  /**
   * A length of 0 accepts the first chunk. Otherwise bytes accumulate until at least that many
   * arrive; a timeout returns what came, and throws only when nothing came.
   */
  public final byte[] requestWithTimeoutAndLength(byte[] command, int timeoutMs, int responseLength)
  {
    try
    {
      synchronized (sharedLock)
      {
        synchronized (this.responseLock)
        {
          // Clearing response and setting the length before sending keeps bytes from an earlier
          // exchange from being taken as this reply.
          this.response = null;
          this.expectedLength = responseLength;
          this.connection.send(command);
          String str = "---------wait lock:" + command;
          // The wait ends in one of three ways: onReceived notifies on a complete reply,
          // onProgress state 2 notifies with a partial one, or the time runs out.
          this.responseLock.wait(timeoutMs);
        if (this.response == null)
        {
          this.expectedLength = -1;
          // InterruptedException from the wait and this Exception are both rethrown unchecked by
          // sneakyThrow.
          throw new Exception("request time out:" + command + "!");
        }
        byte[] arrayOfByte = new byte[this.response.size()];
        for (int i = 0; i < this.response.size(); i++)
          arrayOfByte[i] = ((Byte)this.response.get(i)).byteValue();
        this.response = null;
        this.expectedLength = -1;
        return arrayOfByte;
        }
      }
    }
    catch (Throwable e)
    {
      throw sneakyThrow(e);
    }
  }

  public final void sendOnly(byte[] command)
  {
    // With -1 the connection ignores whatever reply arrives.
    this.response = null;
    this.expectedLength = -1;
    this.connection.send(command);
  }

  public final boolean reconnect()
  {
    return connect();
  }

  public final synchronized void close()
  {
    if (this.connection != null)
    {
      this.connection.close();
      this.connection = null;
    }
  }

  // Rethrows a checked exception without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T
  {
    throw (T)throwable;
  }
}
