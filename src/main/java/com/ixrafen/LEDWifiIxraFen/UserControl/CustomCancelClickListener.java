/*
 * Closes the custom profile popup without calling onConfirm.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;

final class CustomCancelClickListener implements View.OnClickListener
{
	CustomProfilePopup popup;
  CustomCancelClickListener(CustomProfilePopup popup)
  {
	  this.popup=popup;
  }

  public final void onClick(View view)
  {
    // Null until show has created the window.
    if (this.popup.popupWindow != null)
      this.popup.popupWindow.dismiss();
  }
}
