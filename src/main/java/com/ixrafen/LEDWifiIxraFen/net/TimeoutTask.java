/*
 * One-shot timer task that DeviceCommand.start schedules at 3000 ms; it calls handleTimeout on the
 * timer's thread.
 */
package com.ixrafen.LEDWifiIxraFen.net;

import java.util.TimerTask;

final class TimeoutTask extends TimerTask
{
  final DeviceCommand owner;

  TimeoutTask(DeviceCommand command)
  {
    this.owner = command;
  }

  @Override
  public final void run()
  {
    this.owner.handleTimeout();
  }
}
