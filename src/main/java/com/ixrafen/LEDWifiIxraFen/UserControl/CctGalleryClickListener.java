/*
 * Handles the gallery button of the CCT icon popup by calling the shared callback's onConfirm and
 * then dismissing the owner's popup window, in that order.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;

import com.ixrafen.LEDWifiIxraFen.ActionCallback2;

final class CctGalleryClickListener implements View.OnClickListener
{
    private final ActionCallback2 callback;
    final CctIconPopup owner;
  
    CctGalleryClickListener(final CctIconPopup cctIconPopup, final ActionCallback2 callback) {
      this.owner = cctIconPopup;
      this.callback = callback;
    }
  
    @Override
    public final void onClick(View view) {
      callback.onConfirm();
      this.owner.popup.dismiss(); 
  }
}
