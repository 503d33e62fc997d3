/*
 * Confirm button handler of the time picker: it passes the current item indices of the hour and
 * minute wheels to onTimeSelected, then closes the window.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;

final class TimePickerConfirmListener implements View.OnClickListener
{
    final TimePickerPopup owner;

    TimePickerConfirmListener(final TimePickerPopup timePickerPopup)
    {
        owner = timePickerPopup;
    }

    @Override
    public final void onClick(final View view)
    {
    	int hour = owner.hourWheel.getCurrentItem();
    	int minute = owner.minuteWheel.getCurrentItem();    	
    	owner.onTimeSelected(hour, minute);
        if(owner.popup != null)
        {
    		owner.popup.dismiss();
        }
    }
  
}
