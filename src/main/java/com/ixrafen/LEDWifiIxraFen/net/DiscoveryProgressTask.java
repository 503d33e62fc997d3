/*
 * Timer task run every 100 ms during a scan. It reports elapsed time as a percentage of the scan's
 * timeout, and once the timeout has passed it cancels the timer and wakes the DiscoveryTask
 * waiting on waitLock.
 */
package com.ixrafen.LEDWifiIxraFen.net;

import java.util.TimerTask;

final class DiscoveryProgressTask extends TimerTask
{
  long elapsedMs;
  final DiscoveryTask task;
  private final long startTime;

  DiscoveryProgressTask(DiscoveryTask discoveryTask, long startMs)
  {
    this.task = discoveryTask;
    this.startTime = startMs;
  }

  @Override
  public final void run()
  {
    this.elapsedMs = (System.currentTimeMillis() - this.startTime);
    if (this.elapsedMs <= this.task.discovery.timeoutMs)
    {
      // For example, 1500 ms into a 3000 ms scan gives 50.
      this.task.postProgress(new Integer[] { Integer.valueOf((int)(this.elapsedMs * 100.0F / this.task.discovery.timeoutMs)) });
    }
    else
    {
      try
      {
        this.task.discovery.timer.cancel();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      // notify ends the probe's timed wait as soon as the time is up.
      synchronized (this.task.discovery.waitLock)
      {
        this.task.discovery.waitLock.notify();
      }
    }
  }
}
