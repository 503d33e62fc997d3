/*
 * Opens a new CustomTimerPicker preloaded with the custom popup's current hours and minutes, over
 * the popup's anchor window; the picker writes its result back.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;

final class OpenCustomTimerListener implements View.OnClickListener
{
  final CustomProfilePopup popup;

  OpenCustomTimerListener(CustomProfilePopup profilePopup)
  {
    this.popup = profilePopup;
  }

  public final void onClick(View view)
  {
    CustomTimerPicker picker = new CustomTimerPicker(this.popup, this.popup.context);
    picker.setTime(this.popup.hours, this.popup.minutes);
    picker.show(this.popup.anchorView);
  }
}
