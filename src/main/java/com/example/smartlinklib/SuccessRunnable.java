/*
 * Runs on the UI thread after a successful search: toasts, restores the start label and clears
 * connecting so the next click starts a new run.
 */
package com.example.smartlinklib;

import android.widget.Toast;

final class SuccessRunnable implements Runnable
{
  final ConfigCallback callback;

  SuccessRunnable(ConfigCallback configCallback) {
    this.callback = configCallback;
  }
  
  @Override
  public final void run()
  {	  
    Toast.makeText(callback.activity, "配置完成", 0).show();
	    callback.activity.startButton.setText("开始链接");
	    callback.activity.connecting = false;
  }
}
