/*
 * Base for per-device commands. start arms a 3000 ms timeout, creates the ReceiveHandler
 * connection and starts a RetryTask thread. Results reach the listener as messages posted to a
 * CommandHandler. Subclasses supply the request bytes and the response parsing.
 */
package com.ixrafen.LEDWifiIxraFen.net;

import android.os.Handler;
import android.os.Message;

import com.all.net.RequestBase;
import com.ixrafen.LEDWifiIxraFen.network.protocol.BaseSettings;

import java.util.Timer;

public abstract class DeviceCommand
{
  ConnectionListener listener;
  String deviceName = "";
  RequestBase manager;
  boolean connected = false;
  Timer timeoutTimer;
  Timer retryTimer;
  Object lock = new Object();
  boolean sending = false;
  int retryCount = 0;
  public boolean handled = false;
  /**
   * Built during construction, so its Looper is that of the thread creating the command.
   */
  Handler handler = new CommandHandler(this);

  public DeviceCommand(String name)
  {
    this.deviceName = name;
  }

  /**
   * Runs on the TimeoutTask's timer thread and posts code 1, which CommandHandler delivers as
   * onConnect.
   */
  final synchronized void handleTimeout()
  {
    if (this.timeoutTimer != null)
    {
      this.timeoutTimer.cancel();
      this.timeoutTimer = null;
    }
    stop();
    Message message = this.handler.obtainMessage(1);
    this.handler.sendMessage(message);
  }

  protected abstract int getCommandType();

  protected abstract BaseSettings parseResponse(byte[] data);

  protected abstract byte[] buildRequest();

  public final void start()
  {
    // Daemon timer, so it does not keep the process alive.
    this.timeoutTimer = new Timer(true);
    this.timeoutTimer.schedule(new TimeoutTask(this), 3000L);
    this.manager = new ReceiveHandler(this, this.deviceName);
    new Thread(new RetryTask(this)).start();
  }

  public final void send(byte[] data)
  {
    // Data is dropped while connected is false.
    if (this.connected)
      this.manager.send(data);
  }

  public final void stop()
  {
    if (this.timeoutTimer != null)
    {
      this.timeoutTimer.cancel();
      this.timeoutTimer = null;
    }
    if (this.retryTimer != null)
    {
      this.retryTimer.cancel();
      this.retryTimer = null;
    }
    // manager is only set by start, so stop must follow start.
    this.manager.close();
  }

  public final void sendRequest()
  {
    byte[] arrayOfByte = buildRequest();
    // Unlike send, this sends without checking connected.
    this.manager.send(arrayOfByte);
  }
}
