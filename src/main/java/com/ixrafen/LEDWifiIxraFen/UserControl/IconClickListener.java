/*
 * Opens a CctIconPopup over the same window when the custom profile popup's icon is tapped.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.PopupWindow;

final class IconClickListener implements View.OnClickListener
{
  final CustomProfilePopup popup;

  IconClickListener(CustomProfilePopup profilePopup)
  {
    this.popup = profilePopup;
  }

  public final void onClick(View view)
  {
	  // The profile callback is passed along; the custom popup's anchorView is reused, so its show
	  // must have run.
	  CctIconPopup iconPopup = new CctIconPopup(this.popup.context,this.popup.profile);
	  View anchor = this.popup.anchorView;
	  // The window is built here and stored in the icon popup's popup field, with the same
	  // full-screen, focusable, translucent grey setup as the profile popup.
	  iconPopup.popup = new PopupWindow(iconPopup.getView(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
	  iconPopup.popup.setBackgroundDrawable(new ColorDrawable(Color.argb(200,100,100,100)));
	  iconPopup.popup.setOutsideTouchable(false);
	  iconPopup.popup.setFocusable(true);
	  iconPopup.popup.setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	  iconPopup.popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
  }
}
