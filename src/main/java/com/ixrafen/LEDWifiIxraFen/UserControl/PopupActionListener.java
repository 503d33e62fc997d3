/*
 * Callback for an on/off state change plus start and stop notices.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

public abstract interface PopupActionListener
{
  public abstract void onStateChanged(boolean isOn);

  public abstract void onStart();

  public abstract void onStop();
}
