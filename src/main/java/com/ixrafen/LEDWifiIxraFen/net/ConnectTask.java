package com.ixrafen.LEDWifiIxraFen.net;

/**
 * Connects off the caller's thread, with a 3 s connect timeout.
 */
final class ConnectTask
  implements Runnable
{
  final CommandSession session;

  ConnectTask(CommandSession paramCommandSession)
  {
    this.session = paramCommandSession;
  }

  @Override
  public final void run()
  {
    CommandSession localCommandSession = this.session;
    localCommandSession.connection = new AsyncCommandRequest(localCommandSession, localCommandSession.address);
    localCommandSession.connection.connect(3000);
  }
}
