package com.ixrafen.LEDWifiIxraFen;

import smb.android.controls.ConfirmCallback;

/** Confirm listener that finishes DeviceScene when dialog closes. */
final class DeviceSceneFinishListener implements ConfirmCallback {
  /**
   * Screen closed whichever button the user presses.
   */
  final DeviceScene scene;
  DeviceSceneFinishListener(DeviceScene deviceScene) { this.scene = deviceScene; }
  /**
   * The result is ignored, so both confirm and cancel finish the screen.
   */
  @Override public final void onResult(boolean result) { this.scene.finish(); }
}
