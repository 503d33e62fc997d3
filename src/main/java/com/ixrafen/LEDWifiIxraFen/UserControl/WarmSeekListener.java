package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.widget.SeekBar;

/**
 * Keeps the warm and cool percentage labels in step with the warm bar; the two always add up to
 * 100.
 */
final class WarmSeekListener implements SeekBar.OnSeekBarChangeListener
{
  final AwaySleepPopup popup;

  WarmSeekListener(AwaySleepPopup paramAwaySleepPopup)
  {
    this.popup = paramAwaySleepPopup;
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
