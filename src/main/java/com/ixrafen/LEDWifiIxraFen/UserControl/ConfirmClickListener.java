/*
 * Collects the away/sleep popup's values, passes them to onConfirm, then closes the popup.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener
{
  final AwaySleepPopup popup;

  ConfirmClickListener(AwaySleepPopup awaySleepPopup)
  {
    this.popup = awaySleepPopup;
  }

  public final void onClick(View view)
  {
	  int g = this.popup.warmSeekBar.getProgress();
	  // The first argument gets 100 minus the warm progress, the second the warm progress itself.
	  int r = 100-this.popup.warmSeekBar.getProgress();
	  int g2 = this.popup.luminanceSeekBar.getProgress();
	  // Minutes in total: 1 hour 15 gives 75.
	  int time = this.popup.hours*60+this.popup.minutes;
	  popup.onConfirm(r,g, g2, time);
	    if (this.popup.popupWindow != null)
	      this.popup.popupWindow.dismiss();
  }
}
