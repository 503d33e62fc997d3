/*
 * Forwards the owner's speed bar to its callback as a 0–1 fraction. onValueSet fires on every
 * change and carries the fromUser flag, while onValueChanged fires once the touch ends; progress
 * 45 gives 0.45.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.widget.SeekBar;

final class SeekBarAdjustableListener implements SeekBar.OnSeekBarChangeListener
{
  final SeekBarAdjustableView owner;

  SeekBarAdjustableListener(SeekBarAdjustableView adjustableView) {
      this.owner = adjustableView;
  }

  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
		  if(this.owner.callback != null)
			  this.owner.callback.onValueSet(((float)this.owner.seekBarSpeed.getProgress())/100f,fromUser);
  }
  
  public final void onStartTrackingTouch(SeekBar seekBar)
  {
  }
  
  public final void onStopTrackingTouch(SeekBar seekBar)
  {
  
	  if(this.owner.callback != null)
		  this.owner.callback.onValueChanged(((float)this.owner.seekBarSpeed.getProgress())/100f);
  }
}
