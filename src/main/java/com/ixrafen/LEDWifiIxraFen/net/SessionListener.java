/*
 * Receives CommandSession.notifyListener's call, made when its connection reports progress state
 * 3.
 */
package com.ixrafen.LEDWifiIxraFen.net;

public abstract interface SessionListener
{
  public abstract void onSessionCompleted(CommandSession session);
}
