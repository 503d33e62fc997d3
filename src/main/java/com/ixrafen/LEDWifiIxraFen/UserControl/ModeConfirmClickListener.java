/*
 * Builds four bytes from the checked segment of the timer mode picker, passes them to sendValues,
 * then closes the popup. The colour page sends a leading byte chosen by kind, followed by red,
 * green and blue; the built-in page sends the selected code, the speed and two zeros.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.graphics.Color;
import android.view.View;

import com.ixrafen.LEDWifiIxraFen.R;

final class ModeConfirmClickListener implements View.OnClickListener
{
  final TimerModePickerPopup owner;

  ModeConfirmClickListener(TimerModePickerPopup pickerPopup) {
      this.owner = pickerPopup;
  }

  public final void onClick(View view)
  {
    byte b5,b1 = -1,b2 = -1,b3 = 0,b4 = 0,b6 = 0,b7 = 0;
		  
      if(this.owner.modeGroup.getCheckedRadioButtonId() == R.id.rdbtnColor)
      {
    	  int color = owner.colorPanel.getCurrentValue();
    	  
    	  int r = Color.red(color);
          int g = Color.green(color);
          int b = Color.blue(color);
    	  
    	  // Only the leading byte depends on kind: 0x41 for 2, 0x61 for anything else.
    	  if(this.owner.kind == 2)
    	  {
    		  b1 = (byte)0x41;
    		  // Channels 0–255 keep their bits in a byte, though values above 127 read as
    		  // negative.
    		  b2 = (byte)r;
    		  b3 = (byte)g;
    		  b4 = (byte)b;
    	  }
    	  else
    	  {
    		  b1 = (byte)0x61;
    		  b2 = (byte)r;
    		  b3 = (byte)g;
    		  b4 = (byte)b;
    	  }
    	  
    	  this.owner.sendValues(b1,b2,b3,b4);
      }
      else if(this.owner.modeGroup.getCheckedRadioButtonId() == R.id.rdbtnBuiltIn)
      {
    	  b5 = owner.builtInPanel.getSelectedCode();
    	  b6 = owner.builtInPanel.getSpeedValue();
    	  
    	  this.owner.sendValues(b5,b6,b7,b7);
      }
      
      if (this.owner.popup != null)
      	this.owner.popup.dismiss();    
  }
}
