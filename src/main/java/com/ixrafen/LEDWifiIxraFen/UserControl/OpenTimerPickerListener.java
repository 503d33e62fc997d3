/*
 * Opens a new AwaySleepTimerPicker preloaded with the popup's current hours and minutes, over its
 * anchor window; the picker writes its result back.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;

final class OpenTimerPickerListener implements View.OnClickListener
{
  final AwaySleepPopup popup;

  OpenTimerPickerListener(AwaySleepPopup awaySleepPopup)
  {
    this.popup = awaySleepPopup;
  }

  public final void onClick(View view)
  {
    AwaySleepTimerPicker picker = new AwaySleepTimerPicker(this.popup, this.popup.context);
    picker.setTime(this.popup.hours, this.popup.minutes);
    picker.show(this.popup.anchorView);
  }
}
