/*
 * Updates the away/sleep popup's warm and cool labels so the two percents add up to 100.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.widget.SeekBar;

final class WarmSeekListener implements SeekBar.OnSeekBarChangeListener
{
  final AwaySleepPopup popup;

  WarmSeekListener(AwaySleepPopup sleepPopup)
  {
    this.popup = sleepPopup;
  }

  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
	  this.popup.lightWarmText.setText(seekBar.getProgress()+"%");
	  // Subtraction runs before string concatenation; progress 75 shows warm 75% and cool 25%.
	  this.popup.lightCoolText.setText(100 - seekBar.getProgress()+"%");
  }

  public final void onStartTrackingTouch(SeekBar seekBar)
  {
  }

  public final void onStopTrackingTouch(SeekBar seekBar)
  {
  }
}
