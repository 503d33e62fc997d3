/*
 * Keeps the CCT picker's percent labels in step with its bars when the cool bar moves. Outside
 * mode 18 it also pulls the warm bar down so that warm plus cool never passes 100%. The same check
 * runs on each user drag step and again when the touch ends.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.widget.SeekBar;

final class CctCoolSeekListener2 implements SeekBar.OnSeekBarChangeListener
{
  final CctPickerPopup2 owner;

  CctCoolSeekListener2(CctPickerPopup2 popup) {
      this.owner = popup;
  }

  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
	  // Programmatic setProgress calls arrive with fromUser false and are skipped, so the warm
	  // listener's clamp on the cool bar does not set off a clamp here in turn.
	  if(fromUser)
	  {
		  // In mode 18 the bars are independent, and only the labels are refreshed.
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
			 
			 // warm and cool together may not exceed 100%, so the warm bar gives way
			 if(warmValue + coolValue > 1.0f)
			 {
				  // Example: cool at 50 and warm at 80 give 1.3, so warm becomes (1.0 - 0.5) * 100
				  // = 50; the cool bar, the one being dragged, keeps its value.
				  this.owner.warmBar.setProgress((int)((1.0f-coolValue)*100));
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
	  // Applies the drag-time rule once more to the final positions after the finger lifts.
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
			  this.owner.warmBar.setProgress((int)((1.0f-coolValue)*100));
		 }
		  
		 this.owner.warmValue.setText(this.owner.warmBar.getProgress()+"%");
		 this.owner.coolValue.setText(this.owner.coolBar.getProgress()+"%");
	  }
  }
}
