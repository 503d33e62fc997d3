/*
 * Handles the camera button of the CCT icon popup by calling the shared callback's onCancel and
 * then dismissing the owner's popup window, always in that order.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;

import com.ixrafen.LEDWifiIxraFen.ActionCallback2;

final class CctCameraClickListener implements View.OnClickListener
{
    private final ActionCallback2 callback;
	final CctIconPopup owner;
  
    CctCameraClickListener(final CctIconPopup cctIconPopup, final ActionCallback2 callback) {
      this.owner = cctIconPopup;
      this.callback = callback;
    }
  
    @Override
    public final void onClick(View view) {
      callback.onCancel(); 
      this.owner.popup.dismiss(); 
  }
}
