/*
 * Start-button handler that starts or stops a run depending on the connecting flag.
 */
package com.example.smartlinklib;

import android.view.View;

final class StartClickListener implements View.OnClickListener
{
  final MainActivity activity;

  StartClickListener(MainActivity mainActivity) {
    this.activity = mainActivity;
  }
  
  @Override
  public final void onClick(View v)
  {
    // When idle, it makes a new linker, reads the SSID and trimmed password, relabels the button
    // via message 1, and starts.
    if (!activity.connecting)//是否正在链接中
    {
    	
      activity.connecting = true;
      activity.linker = SmartLinker.create(activity);
      String ssidStr = activity.getSsid();//本地ssid号
      String password = activity.pswdEdit.getText().toString().trim();//获取密码
      activity.handler.sendEmptyMessage(1);//发送开始链接消息
      activity.linker.start(ssidStr, password);//开启链接
      activity.linker.setConfigListener(activity.listener);//设置回调
    }else{
    	 // When a run is active, it stops the current linker, restores the label via message 2,
    	 // and clears the flag.
    	 activity.linker.stop();//停止
    	 activity.handler.sendEmptyMessage(2);//发送停止消息
    	 activity.connecting = false;
    }
  }
}
