/*
 * Main-thread handler that relabels the start button: what 1 sets the stop label, what 2 sets the
 * start label, and any other code is ignored.
 */
package com.example.smartlinklib;

import android.os.Handler;
import android.os.Message;

final class UiHandler extends Handler
{
  final MainActivity a;

  UiHandler(MainActivity activity)
  {
    this.a = activity;
  }
  
  @Override
  public final void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    default: 
      return;
    case 1: 
      this.a.startButton.setText("停止链接");
      return;
    case 2: 
      this.a.startButton.setText("开始链接");
      return;
    }
  }
}
