package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.content.Context;

import com.ixrafen.LEDWifiIxraFen.R;

/**
 * Time picker that writes the chosen hours and minutes back into the custom profile popup and
 * updates its label.
 */
final class CustomTimerPicker extends TimePickerPopup
{
	 final CustomProfilePopup popup3;

	 CustomTimerPicker(CustomProfilePopup popup, Context context)
	 {
		 super(context);
	    this.popup3 = popup;
	  }

	  @Override
	  public final void onTimeSelected(int hours, int minutes)
	  {
		  this.popup3.hours = hours;
		  this.popup3.minutes = minutes;
	      // A zero selection shows the preset-zero string.
	      if(hours == 0&&minutes ==0)
	    	  this.popup3.setTimeText.setText(popup3.context3.getText(R.string.str_PresetTime0));
	      else
	      {
	       if(hours == 0)
	    	 this.popup3.setTimeText.setText(String.valueOf(minutes)+popup3.context3.getText(R.string.TIMER_Mintues));
	       else
	    	 this.popup3.setTimeText.setText(String.valueOf(hours)+popup3.context3.getText(R.string.TIMER_Hours)+minutes+popup3.context3.getText(R.string.TIMER_Mintues));
	        }
	    }
}
