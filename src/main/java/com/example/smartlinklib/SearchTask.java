/*
 * Search phase of a run: waits 10 s, broadcasts up to 20 find requests one second apart, reports
 * timeout or success by whether any device was collected, then stops the linker.
 */
package com.example.smartlinklib;

final class SearchTask implements Runnable
{
  final SmartLinker linker;

  SearchTask(SmartLinker smartLinker) {
    this.linker = smartLinker;
  }
  
  @Override
  public final void run()
  {
    try
    {
      // Interruptions are ignored, so a cut-short sleep just starts the find phase early.
      Thread.sleep(10000L);
    }catch (InterruptedException e){
    	
    }
    // Ends early once running is cleared; a full pass takes about 10 + 20 × 1 = 30 s.
    for (int i = 0; (i < 20) && (linker.running); i++){
  	  linker.udpClient.sendFind();//发送find
  	  try
  	  {
  		  Thread.sleep(1000L);
  	  }
  	  catch (InterruptedException e) {}
    }
   
    // No report is made when the run was stopped meanwhile, but stop() runs either way.
    if (linker.running)
      if (linker.devices.size() <= 0)//如果设备为0
      {
    	  linker.configListener.onTimeout();
      }else if (linker.devices.size() > 0)
      {
    	  linker.configListener.onSuccess();//发现一个子设备
      }
    linker.stop();
  }
}
