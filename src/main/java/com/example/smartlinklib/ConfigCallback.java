/*
 * Bridges configuration events to the activity: each callback may arrive on a worker thread, so it
 * only posts a matching Runnable to the activity's handler, which updates views on the UI thread.
 */
package com.example.smartlinklib;

import android.util.Log;

final class ConfigCallback implements ConfigListener
{
  final MainActivity activity;

  ConfigCallback(MainActivity mainActivity) {
    this.activity = mainActivity;
  }
  
  @Override
  public final void onTimeout()
  {
    activity.handler.post(new TimeoutRunnable(this));
  }
  
  @Override
  public final void onDeviceFound(DeviceInfo inf)
  {
    Log.e("NEWMdule", inf.getIp());
    activity.handler.post(new DeviceFoundRunnable(this,inf));//发现设备后
  }
  
  @Override
  public final void onSuccess()
  {
    activity.handler.post(new SuccessRunnable(this));
  }
}
