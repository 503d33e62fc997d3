package com.ixrafen.LEDWifiIxraFen;

/** Simple action callback. */
public interface ActionCallback {
  /**
   * Called with no arguments once a dialog closes.
   */
  void onAction();
}
