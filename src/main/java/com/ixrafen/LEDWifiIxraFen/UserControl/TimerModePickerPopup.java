/*
 * Full-screen timer picker whose ViewFlipper holds an RGB colour panel and a built-in function
 * panel, with a segmented radio group choosing between them. Construction inflates the layout,
 * attaches the cancel and confirm listeners, adds both panels, registers the segment listener and
 * shows the colour page. On confirm the current page's values go out as four bytes through
 * sendValues. The window exists only after show.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ixrafen.LEDWifiIxraFen.R;
import com.ixrafen.LEDWifiIxraFen.View.SegmentedRadioGroup;

import smb.android.controls.LayoutHolder;

public abstract class TimerModePickerPopup extends LayoutHolder{
	/**
	 * Set once in the constructor: mode goes to both panels, and kind decides the first byte sent
	 * for a colour.
	 */
	int mode,kind;
	Button cancelButton, confirmButton;
	TextView titleView;
	ViewFlipper flipper;
	PopupWindow popup;
	SegmentedRadioGroup modeGroup;
	RgbModeSelector colorPanel;
	FunctionModeSelector builtInPanel;
	
	
	public TimerModePickerPopup(Context context, int mode, int kind) {
		super(context);
		
		inflateView(R.layout.uc_pop_timermode_picker);
		
		this.mode = mode;
		this.kind = kind;
		
		cancelButton = (Button)getView().findViewById(R.id.btnCancel);
		confirmButton = (Button)getView().findViewById(R.id.btnConfirm);
		titleView = (TextView)getView().findViewById(R.id.tvTitle);
		flipper = (ViewFlipper)getView().findViewById(R.id.viewFlipper);
		modeGroup = (SegmentedRadioGroup)getView().findViewById(R.id.segment_Group);
		
		cancelButton.setOnClickListener(new ModeCancelClickListener(this));
		confirmButton.setOnClickListener(new ModeConfirmClickListener(this));
		
		// Adding colour before built-in gives them flipper indices 0 and 1, which resetToColor and
		// the segment listener depend on.
		colorPanel = new RgbModeSelector(getContext(),this.mode);
		flipper.addView(colorPanel.getView());
		
		builtInPanel = new FunctionModeSelector(getContext(),this.mode);
		flipper.addView(builtInPanel.getView());
		
		modeGroup.setOnCheckedChangeListener(new ModeCheckedListener(this));

		// Starts with the colour page visible and its segment checked.
		resetToColor();
	}
	
	/**
	 * Also called by the segment listener when the colour segment is picked.
	 */
	final void resetToColor()
	{
		flipper.setDisplayedChild(0);
		modeGroup.check(R.id.rdbtnColor);
	}
	
	/**
	 * A colour confirm passes the kind byte, red, green and blue; a built-in confirm passes code,
	 * speed and two zeros, so only the colour case matches these names.
	 */
	public abstract void sendValues(byte mode, byte r, byte g, byte b);

	public final void show(View anchor) {
		// Each call makes a fresh window and stores it here for the button listeners to dismiss.
		popup = new PopupWindow(getView(),LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,true);
		popup.setBackgroundDrawable(new ColorDrawable(Color.argb(200,100,100,100)));
		popup.setOutsideTouchable(false);
		popup.setFocusable(true);
		popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
	}
	
	
	public final void setTitle(String title)
	{
		titleView.setText(title);
	}
}
