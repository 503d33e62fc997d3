/*
 * Reads the custom profile popup's controls and typed name, reports them through onConfirm, then
 * closes the popup.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;

final class CustomConfirmClickListener implements View.OnClickListener
{
  final CustomProfilePopup popup;

  CustomConfirmClickListener(CustomProfilePopup profilePopup)
  {
    this.popup = profilePopup;
  }

  public final void onClick(View view)
  {
	  int g = 100-this.popup.warmSeekBar.getProgress();
	  // The first argument is the warm progress and the second 100 minus it, so warm 70 gives 70
	  // and 30.
	  int r2 = this.popup.warmSeekBar.getProgress();
	  String name = this.popup.nameEdit.getText().toString();
	  int time = this.popup.hours*60+this.popup.minutes;
	  // iconBitmap holds what setIcon stored and is null if setIcon was never called.
	  popup.onConfirm(r2,g, this.popup.luminanceSeekBar.getProgress(), name, this.popup.iconBitmap, time);
	    if (this.popup.popupWindow != null)
	      this.popup.popupWindow.dismiss();
  }
}
