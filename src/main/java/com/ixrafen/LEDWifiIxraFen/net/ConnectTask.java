/*
 * Background body for CommandSession.connect: it creates the session's AsyncCommandRequest, stores
 * it on the session, then connects with a 3000 ms timeout.
 */
package com.ixrafen.LEDWifiIxraFen.net;

final class ConnectTask
  implements Runnable
{
  final CommandSession session;

  ConnectTask(CommandSession commandSession)
  {
    this.session = commandSession;
  }

  @Override
  public final void run()
  {
    CommandSession commandSession = this.session;
    // Stored before connecting, so callbacks during the connect can reach the session and close
    // can find the connection.
    commandSession.connection = new AsyncCommandRequest(commandSession, commandSession.address);
    commandSession.connection.connect(3000);
  }
}
