/*
 * Shows or hides the custom popup's time row as its timer box is ticked or unticked.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;
import android.widget.CompoundButton;

final class CustomSetTimeCheckListener implements CompoundButton.OnCheckedChangeListener
{
  final CustomProfilePopup popup;

  CustomSetTimeCheckListener(CustomProfilePopup profilePopup)
  {
    this.popup = profilePopup;
  }

  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    if (isChecked)
    {
      this.popup.setTimeBg.setVisibility(View.VISIBLE);
    }
    else
    {
    	this.popup.setTimeBg.setVisibility(View.GONE);
    	// Zeroing makes confirm send time 0; ticking again does not restore the earlier value.
    	this.popup.hours = 0;
    	this.popup.minutes = 0;
    }
  }
}
