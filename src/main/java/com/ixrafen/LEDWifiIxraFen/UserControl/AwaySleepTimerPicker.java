package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.content.Context;

import com.ixrafen.LEDWifiIxraFen.R;

/**
 * Time picker that writes the chosen hours and minutes back into the away/sleep popup and updates
 * its time label.
 */
final class AwaySleepTimerPicker extends TimePickerPopup
{
	 final AwaySleepPopup popup2;

	 AwaySleepTimerPicker(AwaySleepPopup popup, Context context)
	 {
		 super(context);
	    this.popup2 = popup;
	  }

	  @Override
	  public final void onTimeSelected(int hours, int minutes)
	  {
		  this.popup2.hours = hours;
		  this.popup2.minutes = minutes;
	      // A zero selection shows the preset-zero string instead of "0 minutes".
	      if(hours == 0&&minutes ==0)
	    	  this.popup2.setTimeText.setText(popup2.context2.getText(R.string.str_PresetTime0));
	      else
	      {
	       if(hours == 0)
	    	 this.popup2.setTimeText.setText(String.valueOf(minutes)+popup2.context2.getText(R.string.TIMER_Mintues));
	       else
	    	 this.popup2.setTimeText.setText(String.valueOf(hours)+popup2.context2.getText(R.string.TIMER_Hours)+minutes+popup2.context2.getText(R.string.TIMER_Mintues));
	        }
	    }
}
