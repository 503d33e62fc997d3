/*
 * Builds five bytes from whichever segment is checked and passes them to the full picker's
 * sendValues, then closes the popup. The colour page gives a leading byte chosen by kind, then
 * red, green and blue from the brightness-adjusted colour, then a warm level. The built-in page
 * gives the selected code and the speed, then zeros.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.graphics.Color;
import android.view.View;

import com.ixrafen.LEDWifiIxraFen.R;

import smb.android.util.ColorUtils;

final class FullConfirmClickListener implements View.OnClickListener
{
  final TimerModeFullPickerPopup owner;

  FullConfirmClickListener(TimerModeFullPickerPopup pickerPopup) {
      this.owner = pickerPopup;
  }

  public final void onClick(View view)
  {
    byte b5,b1 = -1,b2 = -1,b3 = 0,b4 = 0,b6 = 0,b7 = 0;
		  
      if(this.owner.modeGroup.getCheckedRadioButtonId() == R.id.rdbtnColor)
      {
    	  // Brightness bar percent becomes a 0–1 factor for ColorUtils.applyBrightness on the
    	  // panel's selected colour.
    	  float lightValue = (float)this.owner.colorPanel.lightSeekBar.getProgress();
    	  lightValue = lightValue/100f;
    	  
    	  int color = ColorUtils.applyBrightness(this.owner.colorPanel.selectedColor,lightValue);
    	  
    	  float warmValue = ((float)this.owner.colorPanel.warmSeekBar.getProgress())/100f;
    	  // Warm percent scales to 0–255 by truncation; 50 gives 127.
    	  int warmIntValue = (int)(warmValue*255);
    	  
    	  int r = Color.red(color);
          int g = Color.green(color);
          int b = Color.blue(color);
    	  
    	  // The two branches differ only in the leading byte: 0x41 when kind is 2, 0x61 otherwise.
    	  if(this.owner.kind == 2)
    	  {
    		  b1 = (byte)0x41;
    		  b2 = (byte)r;
    		  b3 = (byte)g;
    		  b4 = (byte)b;
    		  b5 = (byte)warmIntValue;
    	  }
    	  else
    	  {
    		  b1 = (byte)0x61;
    		  b2 = (byte)r;
    		  b3 = (byte)g;
    		  b4 = (byte)b;
    		  b5 = (byte)warmIntValue;
    	  }
    	  
    	  this.owner.sendValues(b1,b2,b3,b4,b5);
      }
      else if(this.owner.modeGroup.getCheckedRadioButtonId() == R.id.rdbtnBuiltIn)
      {
    	  b5 = owner.builtInPanel.getSelectedCode();
    	  b6 = owner.builtInPanel.getSpeedValue();
    	  
    	  this.owner.sendValues(b5,b6,b7,b7,b7);
      }
      
      // Runs after either branch, and also when neither segment is checked and nothing was sent.
      if (this.owner.popup != null)
      	this.owner.popup.dismiss();    
  }
}
