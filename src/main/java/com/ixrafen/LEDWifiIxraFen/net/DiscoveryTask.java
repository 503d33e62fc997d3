/*
 * Background part of a DeviceDiscovery scan. onPreExecute clears earlier results and prepares the
 * progress timer. doInBackground sends UDP probes, then blocks on waitLock until the progress
 * task, onCancelled or the timeout wakes it, while DiscoveryReceiver fills foundDevices.
 * onPostExecute updates the not-found counters in UserSession and hands the results to the
 * listener.
 */
package com.ixrafen.LEDWifiIxraFen.net;

import android.os.AsyncTask;

import com.all.utils.ColorMath;
import com.ixrafen.LEDWifiIxraFen.Common.UserSession;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Timer;

final class DiscoveryTask extends AsyncTask
{
  final DeviceDiscovery discovery;
  private final ArrayList knownHosts;
  private final boolean deepScan;

  DiscoveryTask(DeviceDiscovery deviceDiscovery, boolean inDepth, ArrayList hosts)
  {
    this.discovery = deviceDiscovery;
    this.deepScan = inDepth;
    this.knownHosts = hosts;
  }

  private Boolean probe()
  {
    // Starts the progress ticks now, every 100 ms, so the percentage covers the whole probe phase.
    this.discovery.timer.schedule(this.discovery.progressTask, new Date(), 100L);
    String str1 = ColorMath.toIpAddress(this.discovery.localIp);
    String str2 = ColorMath.toIpPrefix(this.discovery.localIp);
    // The prefix plus 255 is the subnet broadcast address.
    String str3 = str2 + "255";
    try
    {
      // Broadcast has to be enabled on the socket before sending to the broadcast address.
      this.discovery.socket.socket.setBroadcast(true);
      this.discovery.socket.send("HF-A11ASSISTHREAD", str3);
      Thread.sleep(20L);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    if (this.deepScan)
    {
      String str6 = "DeviceDiscover InDepth:" + this.discovery.timeoutMs;
      // A deep scan probes hosts 1 to 254 one by one, skipping the device's own address. The 10 ms
      // gaps alone make this take over 2.5 seconds.
      for (int i = 1; i <= 254; i++)
      {
        String str4 = str2 + String.valueOf(i);
        if (!str4.equalsIgnoreCase(str1))
        {
          try
          {
            Thread.sleep(10L);
            this.discovery.socket.send("HF-A11ASSISTHREAD", str4);
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
        }
      }
    }
    else
    {
      String str6 = "DeviceDiscover Fast:" + this.discovery.timeoutMs;
      try
      {
        // A fast scan repeats the broadcast, waits 500 ms, then probes only the known hosts; any
        // failure ends the loop silently.
        this.discovery.socket.send("HF-A11ASSISTHREAD", str3);
        Thread.sleep(500L);
        Iterator iterator = this.knownHosts.iterator();
        while (iterator.hasNext())
        {
          String str5 = (String)iterator.next();
          if (!str5.equalsIgnoreCase(str1))
          {
            this.discovery.socket.send("HF-A11ASSISTHREAD", str5);
            Thread.sleep(10L);
          }
        }
      }
      catch (Exception e)
      {
      }
    }
    synchronized (this.discovery.waitLock)
    {
      try
      {
        // The wait is bounded by the timeout; a notify from progress or cancellation ends it
        // sooner.
        this.discovery.waitLock.wait(this.discovery.timeoutMs);
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
    }
    // A null result marks a cancelled scan.
    return isCancelled() ? null : Boolean.valueOf(true);
  }

  // Gives the progress timer access to the protected publishProgress
  final void postProgress(Integer[] values)
  {
    publishProgress(values);
  }

  @Override
  protected final Object doInBackground(Object[] values)
  {
    // The AsyncTask arguments are ignored.
    return probe();
  }

  @Override
  protected final void onCancelled()
  {
    // Waking the lock lets a cancelled probe return; AsyncTask then calls onCancelled in place of
    // onPostExecute.
    super.onCancelled();
    synchronized (this.discovery.waitLock)
    {
      this.discovery.waitLock.notify();
      return;
    }
  }

  @Override
  protected final void onPostExecute(Object result)
  {
    super.onPostExecute((Boolean)result);
    // An empty scan raises the count if the previous empty one was under 50000 ms ago, and
    // otherwise resets it to 1. For example, misses 20 s and then 40 s apart give 2 then 3, and a
    // miss 60 s later gives 1.
    if (this.discovery.foundDevices.size() == 0)
    {
      DeviceDiscovery deviceDiscovery = this.discovery;
      UserSession session = UserSession.getInstance();
      long l = session.getLastNotFoundTime();
      int i = session.getRecentlyNotFound();
      if (System.currentTimeMillis() - l < 50000L)
      {
        i++;
        session.setRecentlyNotFound(i);
      }
      else
      {
        session.setRecentlyNotFound(1);
      }
      session.setLastNotFoundTime(System.currentTimeMillis());
    }
    String str = "Discover task is completed!:" + String.valueOf(this.discovery.foundDevices.size());
    if (this.discovery.listener != null)
      this.discovery.listener.onCompleted(this.discovery, this.discovery.foundDevices);
    // Cleared so that stop will not try to cancel a finished task.
    this.discovery.discoverTask = null;
  }

  @Override
  protected final void onPreExecute()
  {
    super.onPreExecute();
    // Runs before the probe, so results from an earlier scan are not reported again.
    this.discovery.foundDevices.clear();
    long l = System.currentTimeMillis();
    // A new Timer is made for each scan because stop cancels the previous one, and a cancelled
    // Timer cannot take new tasks.
    this.discovery.timer = new Timer();
    this.discovery.progressTask = new DiscoveryProgressTask(this, l);
  }

  @Override
  protected final void onProgressUpdate(Object[] values)
  {
    Integer[] arrayOfInteger = (Integer[])values;
    super.onProgressUpdate(arrayOfInteger);
    // Only the first value, the percentage, is forwarded.
    int i = arrayOfInteger[0].intValue();
    if (this.discovery.listener != null)
    {
      DiscoveryListener listener = this.discovery.listener;
      DeviceDiscovery deviceDiscovery = this.discovery;
      listener.onProgress(i);
    }
  }
}
