package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.widget.SeekBar;

/**
 * Mirrors the luminance bar's progress in its percentage label.
 */
final class CustomLuminanceSeekListener implements SeekBar.OnSeekBarChangeListener
{
  final CustomProfilePopup popup;

  CustomLuminanceSeekListener(CustomProfilePopup paramCustomProfilePopup)
  {
    this.popup = paramCustomProfilePopup;
  }

  public final void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean)
  {
	  this.popup.luminanceText.setText(paramSeekBar.getProgress()+"%");
  }

  public final void onStartTrackingTouch(SeekBar paramSeekBar)
  {
  }

  public final void onStopTrackingTouch(SeekBar paramSeekBar)
  {
  }
}
