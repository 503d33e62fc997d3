/*
 * Like the success case but for a search that found no devices: toast, restore the start label,
 * clear connecting.
 */
package com.example.smartlinklib;

import android.widget.Toast;

final class TimeoutRunnable implements Runnable
{
  final ConfigCallback callback;

  TimeoutRunnable(ConfigCallback configCallback) {
    this.callback = configCallback;
  }
  
  @Override
  public final void run()
  {
	    //超时
    Toast.makeText(callback.activity, "配置超时", Toast.LENGTH_SHORT).show();
    callback.activity.startButton.setText("开始链接");
    callback.activity.connecting = false;
  }
}
