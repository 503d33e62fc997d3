package com.ixrafen.LEDWifiIxraFen.net;

import com.all.net.RequestBase;

import java.util.ArrayList;

/**
 * Synchronous request and response over one connection. sharedLock serialises requests across all
 * instances.
 */
public final class CommandRequest
{
  RequestBase connection;
  boolean connected;
  int expectedLength = -1;
  Object responseLock = new Object();
  static Object sharedLock = new Object();
  ArrayList response;
  String address;

  public CommandRequest(String paramString)
  {
    this.address = paramString;
  }

  public final boolean connect()
  {
    synchronized (sharedLock)
    {
      this.connection = new CommandRequestConnection(this, this.address);
      this.connected = this.connection.connect(5000);
      boolean bool = this.connected;
      return bool;
    }
  }

  public final byte[] request(byte[] paramArrayOfByte)
  {
    return requestWithTimeoutAndLength(paramArrayOfByte, 5000, 0);
  }

  public final byte[] requestWithTimeout(byte[] paramArrayOfByte, int paramInt)
  {
    return requestWithTimeoutAndLength(paramArrayOfByte, paramInt, 0);
  }

  /**
   * A length of 0 accepts the first chunk. Otherwise bytes accumulate until at least that many
   * arrive; a timeout returns what came, and throws only when nothing came.
   */
  public final byte[] requestWithTimeoutAndLength(byte[] paramArrayOfByte, int paramInt1, int paramInt2)
  {
    try
    {
      synchronized (sharedLock)
      {
        synchronized (this.responseLock)
        {
          this.response = null;
          this.expectedLength = paramInt2;
          this.connection.send(paramArrayOfByte);
          String str = "---------wait lock:" + paramArrayOfByte;
          this.responseLock.wait(paramInt1);
        if (this.response == null)
        {
          // Resetting to -1 makes the receiver ignore late bytes.
          this.expectedLength = -1;
          throw new Exception("request time out:" + paramArrayOfByte + "!");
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
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }

  /**
   * Does not wait and takes no lock, and any reply is ignored since expectedLength is -1.
   */
  public final void sendOnly(byte[] paramArrayOfByte)
  {
    this.response = null;
    this.expectedLength = -1;
    this.connection.send(paramArrayOfByte);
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
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable paramThrowable) throws T
  {
    throw (T)paramThrowable;
  }
}
