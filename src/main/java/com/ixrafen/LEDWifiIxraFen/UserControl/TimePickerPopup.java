/*
 * Abstract time picker popup built from two wheels that reports the chosen pair through
 * onTimeSelected. The constructor inflates the layout, gives each wheel a number adapter and wires
 * the buttons. setTime can preselect values, and show() opens the window the buttons close. Values
 * travel as wheel item indices in both directions: setTime writes them and the confirm listener
 * reads them back.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.ixrafen.LEDWifiIxraFen.R;
import com.ixrafen.LEDWifiIxraFen.View.Wheel.WheelNumberAdapter;
import com.ixrafen.LEDWifiIxraFen.View.Wheel.WheelView;

import smb.android.controls.LayoutHolder;

public abstract class TimePickerPopup extends LayoutHolder
{
    
	/**
	 * Null until show(); both button listeners skip dismiss while it is null.
	 */
	PopupWindow popup;
    Button cancelButton;
    Button confirmButton;
    WheelView hourWheel;
    WheelView minuteWheel;
    
    public TimePickerPopup(Context baseContext)
    {
    	super(baseContext);
    	
    	inflateView(R.layout.uc_pop_picker_time);
    	
    	cancelButton = (Button)getView().findViewById(R.id.uc_pop_picker_timer_btnCancel);
    	confirmButton = (Button)getView().findViewById(R.id.uc_pop_picker_timer_btnConfirm);
    	
    	hourWheel=(WheelView) getView().findViewById(R.id.uc_pop_picker_timer_wheelViewHour);
    	minuteWheel=(WheelView) getView().findViewById(R.id.uc_pop_picker_timer_wheelViewMins);
    	
        hourWheel.setViewAdapter(new WheelNumberAdapter(getContext(), 3));
		hourWheel.refresh();

        // The "%02d" format pads single digits, so 5 is shown as 05.
        minuteWheel.setViewAdapter(new WheelNumberAdapter(getContext(), 59, "%02d"));
        minuteWheel.applyExtraOptions();			    
		minuteWheel.refresh();
        cancelButton.setOnClickListener(new TimePickerCancelListener(this));
        confirmButton.setOnClickListener(new TimePickerConfirmListener(this));
    }
    
    public final void show(View anchorView)
    {
    	// Each call creates a new full-screen, focusable window centred in the anchor's window.
    	popup = new PopupWindow(getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
  	    // A grey fill at alpha 200 dims the screen behind the picker.
  	    popup.setBackgroundDrawable(new ColorDrawable(Color.argb(200, 100, 100, 100)));
        popup.setOutsideTouchable(false);
        popup.setFocusable(true);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
    }

    /**
     * Takes item indices, the same values the confirm listener reports, so confirming without
     * moving the wheels returns what was set here.
     */
    public final void setTime(final int hour, final int minute)
    {
    	hourWheel.setCurrentItem(hour);
    	minuteWheel.setCurrentItem(minute);
    }
    
    public abstract void onTimeSelected(final int hour, final int minute);
  
}
