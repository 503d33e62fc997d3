package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.widget.SeekBar;

/**
 * Keeps the warm and cool labels in step with the warm bar so they always total 100.
 */
final class CustomWarmSeekListener implements SeekBar.OnSeekBarChangeListener
{
  final CustomProfilePopup popup;

  CustomWarmSeekListener(CustomProfilePopup paramCustomProfilePopup)
  {
    this.popup = paramCustomProfilePopup;
  }

  public final void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean)
  {
	  this.popup.lightWarmText.setText(paramSeekBar.getProgress()+"%");
	  this.popup.lightCoolText.setText(100 - paramSeekBar.getProgress()+"%");
  }

  public final void onStartTrackingTouch(SeekBar paramSeekBar)
  {
  }

  public final void onStopTrackingTouch(SeekBar paramSeekBar)
  {
  }
}
