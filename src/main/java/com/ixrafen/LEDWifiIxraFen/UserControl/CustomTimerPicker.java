/*
 * Timer picker for CustomProfilePopup that writes the chosen hours and minutes straight back into
 * the popup's fields and rewrites its time label.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.content.Context;

import com.ixrafen.LEDWifiIxraFen.R;

final class CustomTimerPicker extends TimePickerPopup
{
	 final CustomProfilePopup popup;

	 CustomTimerPicker(CustomProfilePopup popup, Context context)
	 {
		 super(context);
	    this.popup = popup;
	  }

	  @Override
	  public final void onTimeSelected(int hours, int minutes)
	  {
		  this.popup.hours = hours;
		  this.popup.minutes = minutes;
	      // Zero time shows the preset-zero string; otherwise the hours part is dropped when hours
	      // is 0, so 0:20 shows 20 plus the minutes word.
	      if(hours == 0&&minutes ==0)
	    	  this.popup.setTimeText.setText(popup.context.getText(R.string.str_PresetTime0));
	      else
	      {
	       if(hours == 0)
	    	 this.popup.setTimeText.setText(String.valueOf(minutes)+popup.context.getText(R.string.TIMER_Mintues));
	       else
	    	 this.popup.setTimeText.setText(String.valueOf(hours)+popup.context.getText(R.string.TIMER_Hours)+minutes+popup.context.getText(R.string.TIMER_Mintues));
	        }
	    }
}
