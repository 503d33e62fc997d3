/*
 * Full-screen timer picker with two pages in a ViewFlipper, an RGBW colour panel and a built-in
 * function panel, switched by a segmented radio group. The constructor inflates the layout, wires
 * the buttons, adds both panels, attaches the segment listener and opens on the colour page.
 * Confirm gathers the values of the current page and delivers them as five bytes through
 * sendValues. show creates the window that the buttons dismiss.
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

public abstract class TimerModeFullPickerPopup extends LayoutHolder{
	/**
	 * Both are fixed at construction: mode is passed to both panels, and kind picks the leading
	 * byte on confirm.
	 */
	int mode,kind;
	Button cancelButton, confirmButton;
	TextView titleView;
	ViewFlipper flipper;
	PopupWindow popup;
	SegmentedRadioGroup modeGroup;
	RgbwModeSelector2 colorPanel;
	FunctionModeSelector builtInPanel;
	
	
	public TimerModeFullPickerPopup(Context context, int mode, int kind) {
		super(context);
		
		inflateView(R.layout.uc_pop_timermode_picker);
		
		this.mode = mode;
		this.kind = kind;
		
		cancelButton = (Button)getView().findViewById(R.id.btnCancel);
		confirmButton = (Button)getView().findViewById(R.id.btnConfirm);
		titleView = (TextView)getView().findViewById(R.id.tvTitle);
		flipper = (ViewFlipper)getView().findViewById(R.id.viewFlipper);
		modeGroup = (SegmentedRadioGroup)getView().findViewById(R.id.segment_Group);
		
		cancelButton.setOnClickListener(new FullCancelClickListener(this));
		confirmButton.setOnClickListener(new FullConfirmClickListener(this));
		
		// The add order sets the flipper indices that the listeners use: colour at 0, built-in at
		// 1.
		colorPanel = new RgbwModeSelector2(getContext(),this.mode);
		flipper.addView(colorPanel.getView());
		
		builtInPanel = new FunctionModeSelector(getContext(),this.mode);
		flipper.addView(builtInPanel.getView());
		
		modeGroup.setOnCheckedChangeListener(new FullCheckedListener(this));

		// Opens on the colour page with its segment checked.
		resetToColor();
	}
	
	/**
	 * Shared with the segment listener, which calls it when the colour segment is chosen.
	 */
	final void resetToColor()
	{
		flipper.setDisplayedChild(0);
		modeGroup.check(R.id.rdbtnColor);
	}
	
	/**
	 * From the colour page the arguments are the kind byte, red, green, blue and warm; from the
	 * built-in page they are code, speed and three zeros, so the parameter names fit only the
	 * colour case.
	 */
	public abstract void sendValues(byte mode, byte r, byte g, byte b, byte w);

	public final void show(View anchor) {
		// Builds a new window on each call; cancel and confirm dismiss it through this field.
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
