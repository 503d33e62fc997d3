/*
 * Scans the LAN for devices over UDP. startDiscovery stops any earlier scan, opens a fresh
 * UdpClient whose replies go to DiscoveryReceiver, and runs a DiscoveryTask that sends probes and
 * waits. foundDevices, timer, progressTask and waitLock are shared with those helpers, and results
 * go to the listener when the task ends.
 */
package com.ixrafen.LEDWifiIxraFen.net;

import android.os.AsyncTask;

import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public final class DeviceDiscovery
{
  DiscoveryListener listener;
  AsyncTask discoverTask;
  Timer timer;
  /**
   * The local address as an int, which ColorMath turns into the device's own address and its
   * subnet prefix.
   */
  int localIp;
  int timeoutMs = 3000;
  Object waitLock = new Object();
  UdpClient socket;
  HashMap foundDevices = new HashMap();
  TimerTask progressTask;

  public DeviceDiscovery(int ip)
  {
    this.localIp = ip;
  }

  private void startDiscovery(int waitMs, ArrayList hosts, boolean inDepth)
    throws SocketException
  {
    this.timeoutMs = waitMs;
    // Stopping first closes any earlier socket and cancels its task and timer, so a new scan does
    // not run beside an old one.
    stop();
    this.socket = new UdpClient();
    this.socket.open();
    this.socket.listener = new DiscoveryReceiver(this);
    this.discoverTask = new DiscoveryTask(this, inDepth, hosts);
    // Runs the task on AsyncTask's executor; doInBackground does not read the Void arguments.
    this.discoverTask.execute(new Void[] { null, null, null });
  }

  public final void discoverInDepth()
    throws SocketException
  {
    // A deep scan uses a 5000 ms wait and probes every address on the subnet, so no host list is
    // needed.
    startDiscovery(5000, new ArrayList(), true);
  }

  public final void discoverFast(ArrayList hosts)
    throws SocketException
  {
    startDiscovery(3000, hosts, false);
  }

  public final void setListener(DiscoveryListener discoveryListener)
  {
    this.listener = discoveryListener;
  }

  public final void stop()
  {
    try
    {
      if (this.socket != null)
        this.socket.close();
    }
    catch (Exception e)
    {
    }
    if ((this.discoverTask != null) && (!this.discoverTask.isCancelled()))
      this.discoverTask.cancel(true);
    if (this.timer != null)
    {
      try
      {
        this.timer.cancel();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
}
