/*
 * Closes the away/sleep popup without calling onConfirm, so nothing chosen in it is reported.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;

final class CancelClickListener implements View.OnClickListener
{
  final AwaySleepPopup popup;

  CancelClickListener(AwaySleepPopup sleepPopup)
  {
    this.popup = sleepPopup;
  }

  public final void onClick(View view)
  {
    // popupWindow is null until show has run.
    if (this.popup.popupWindow != null)
      this.popup.popupWindow.dismiss();
  }
}
