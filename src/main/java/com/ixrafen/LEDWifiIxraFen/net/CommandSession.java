/*
 * Asynchronous command channel to one host. connect starts a ConnectTask thread that creates an
 * AsyncCommandRequest; that request reports progress back through notifyIfReady and notifyListener
 * and fills pendingBytes under lock. send writes a command and resets the reply state. close drops
 * the listener, callback, timer and connection.
 */
package com.ixrafen.LEDWifiIxraFen.net;

import com.all.net.RequestBase;

import java.util.ArrayList;
import java.util.Timer;

public final class CommandSession
{
  SessionListener listener;
  RequestBase connection;
  SessionCallback callback;
  int expectedLength = -1;
  ArrayList pendingBytes;
  Object lock = new Object();
  String address;
  /**
   * Always the same object as this; it is what listeners receive.
   */
  CommandSession self = this;
  private Timer timeoutTimer = null;

  public CommandSession(String host)
  {
    this.address = host;
  }

  final void cancelTimer()
  {
    if (this.timeoutTimer != null)
    {
      this.timeoutTimer.cancel();
      this.timeoutTimer = null;
    }
  }

  final synchronized void notifyIfReady()
  {
    if (this.listener != null)
    {
      SessionListener currentListener = this.listener;
      CommandSession session = this.self;
    }
  }

  final synchronized void notifyListener()
  {
    // Reached from AsyncCommandRequest on progress state 3.
    if (this.listener != null)
      this.listener.onSessionCompleted(this.self);
  }

  public final synchronized void close()
  {
    this.listener = null;
    this.callback = null;
    cancelTimer();
    if (this.connection != null)
    {
      this.connection.close();
      this.connection = null;
    }
  }

  public final void connect(SessionListener sessionListener)
  {
    // The listener is set before the thread starts, so progress callbacks from the new connection
    // can already see it.
    this.listener = sessionListener;
    new Thread(new ConnectTask(this)).start();
  }

  public final void send(byte[] command)
  {
    synchronized (this.lock)
    {
      // With the length at -1, AsyncCommandRequest discards incoming bytes until something sets a
      // length again.
      this.pendingBytes = null;
      this.expectedLength = -1;
      // connection is only assigned once ConnectTask runs, so send requires connect to have been
      // called and its thread to have done that step.
      this.connection.send(command);
      return;
    }
  }
}
