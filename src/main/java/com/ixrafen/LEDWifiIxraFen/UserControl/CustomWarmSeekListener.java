/*
 * Updates the custom popup's warm and cool labels so the two percents add up to 100.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.widget.SeekBar;

final class CustomWarmSeekListener implements SeekBar.OnSeekBarChangeListener
{
  final CustomProfilePopup popup;

  CustomWarmSeekListener(CustomProfilePopup profilePopup)
  {
    this.popup = profilePopup;
  }

  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
	  this.popup.lightWarmText.setText(seekBar.getProgress()+"%");
	  // Subtraction runs before string concatenation, left to right; progress 30 shows warm 30%
	  // and cool 70%.
	  this.popup.lightCoolText.setText(100 - seekBar.getProgress()+"%");
  }

  public final void onStartTrackingTouch(SeekBar seekBar)
  {
  }

  public final void onStopTrackingTouch(SeekBar seekBar)
  {
  }
}
