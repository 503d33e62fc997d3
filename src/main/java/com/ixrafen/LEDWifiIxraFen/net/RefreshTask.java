/*
 * Timer task whose every run passes its PeriodicSender to PeriodicSender.sendNext.
 */
package com.ixrafen.LEDWifiIxraFen.net;

import java.util.TimerTask;

final class RefreshTask extends TimerTask
{
  final PeriodicSender owner;

  RefreshTask(PeriodicSender sender)
  {
    this.owner = sender;
  }

  @Override
  public final void run()
  {
    PeriodicSender.sendNext(this.owner);
  }
}
