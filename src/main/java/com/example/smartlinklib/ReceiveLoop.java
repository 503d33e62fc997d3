/*
 * Worker body that keeps calling SmartLinker.receiveOnce while the linker's running flag stays
 * true; stopReceive clears it to end the loop.
 */
package com.example.smartlinklib;

final class ReceiveLoop implements Runnable
{
  final SmartLinker linker;

  ReceiveLoop(SmartLinker smartLinker) {
    this.linker = smartLinker;
  }
  
  @Override
  public final void run()
  {
    while (linker.running)
      SmartLinker.receiveOnce(linker);
  }
}
