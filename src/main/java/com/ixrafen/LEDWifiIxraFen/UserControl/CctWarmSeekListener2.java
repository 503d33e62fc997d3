/*
 * Mirrors the cool-bar listener for the warm bar. It refreshes both percent labels and, outside
 * mode 18, lowers the cool bar so that warm plus cool stays at or under 100%. The check runs on
 * each user drag step and once more when the touch ends.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.widget.SeekBar;

final class CctWarmSeekListener2 implements SeekBar.OnSeekBarChangeListener
{
  final CctPickerPopup2 owner;

  CctWarmSeekListener2(CctPickerPopup2 popup) {
      this.owner = popup;
  }

  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
	  // Only user drags count; changes made by setProgress come in with fromUser false and are
	  // ignored.
	  if(fromUser)
	  {
		  if(this.owner.mode == 18)
		  {
			  this.owner.warmValue.setText(this.owner.warmBar.getProgress()+"%");
			  this.owner.coolValue.setText(this.owner.coolBar.getProgress()+"%");
			  return;
		  }
		  else
		  {
			 float warmValue = this.owner.warmBar.getProgress();
			 float coolValue = this.owner.coolBar.getProgress();
			 
			 warmValue = warmValue/100f;
			 coolValue = coolValue/100f;
			 
			 // warm and cool together may not exceed 100%, so the cool bar gives way
			 if(warmValue + coolValue > 1.0f)
			 {
				  // Example: warm at 75 and cool at 50 give 1.25, so cool becomes (1.0 - 0.75) *
				  // 100 = 25; that call reaches the cool listener with fromUser false, so the cool
				  // listener does not clamp in return.
				  this.owner.coolBar.setProgress((int)((1.0f-warmValue)*100));
			 }
			  
			 this.owner.warmValue.setText(this.owner.warmBar.getProgress()+"%");
			 this.owner.coolValue.setText(this.owner.coolBar.getProgress()+"%");
		  }
	  }
  }
  
  public final void onStartTrackingTouch(SeekBar seekBar)
  {
  }
  
  public final void onStopTrackingTouch(SeekBar seekBar)
  {
	  // At touch end the same rule is applied to the final positions.
	  if(this.owner.mode == 18)
	  {
		  this.owner.warmValue.setText(this.owner.warmBar.getProgress()+"%");
		  this.owner.coolValue.setText(this.owner.coolBar.getProgress()+"%");
		  return;
	  }
	  else
	  {
		 float warmValue = this.owner.warmBar.getProgress();
		 float coolValue = this.owner.coolBar.getProgress();
		 
		 warmValue = warmValue/100f;
		 coolValue = coolValue/100f;
		 
		 if(warmValue + coolValue > 1.0f)
		 {
			  this.owner.coolBar.setProgress((int)((1.0f-warmValue)*100));
		 }
		  
		 this.owner.warmValue.setText(this.owner.warmBar.getProgress()+"%");
		 this.owner.coolValue.setText(this.owner.coolBar.getProgress()+"%");
	  }
  }
}
