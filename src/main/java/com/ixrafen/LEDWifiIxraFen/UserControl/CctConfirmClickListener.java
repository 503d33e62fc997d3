/*
 * Turns the warm and cool bar positions into 0–255 values, hands them to the picker's sendValues,
 * then closes the popup.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;

final class CctConfirmClickListener implements View.OnClickListener
{
  final CctPickerPopup2 owner;

  CctConfirmClickListener(CctPickerPopup2 popup) {
      this.owner = popup;
  }

  public final void onClick(View view)
  {
	  float warmValue = ((float)owner.warmBar.getProgress())/100f;
	  float coolValue = ((float)owner.coolBar.getProgress())/100f;
	  
	  // Percent scales to 0–255 by truncation: warm 100 gives 255 and cool 50 gives 127 (127.5 cut
	  // down); in mode 34 that pair sums past 255, so cool drops to 0.
	  int warmIntValue = (int)(warmValue*255);
	  int coolIntValue = (int)(coolValue*255);
	  
	  // in mode 34 warm and cool together must not exceed full scale
	  if(this.owner.mode == 34 && (warmIntValue+coolIntValue) > 255)
		  coolIntValue = 255 - warmIntValue;

      owner.sendValues((byte)warmIntValue,(byte)coolIntValue);
      
      if (this.owner.popup != null)
      	this.owner.popup.dismiss();    
  }
}
