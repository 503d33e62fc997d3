/*
 * Keeps the custom profile popup's luminance label equal to the seek bar progress as a percent.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.widget.SeekBar;

final class CustomLuminanceSeekListener implements SeekBar.OnSeekBarChangeListener
{
  final CustomProfilePopup popup;

  CustomLuminanceSeekListener(CustomProfilePopup profilePopup)
  {
    this.popup = profilePopup;
  }

  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
	  // Also fires on programmatic setProgress, which is how the constructor's values reach the
	  // label.
	  this.popup.luminanceText.setText(seekBar.getProgress()+"%");
  }

  public final void onStartTrackingTouch(SeekBar seekBar)
  {
  }

  public final void onStopTrackingTouch(SeekBar seekBar)
  {
  }
}
