/*
 * Full-screen popup for choosing a warm level and a cool level, each on a 0–100 bar. The
 * constructor inflates the layout, wires one listener per button and per bar, and seeds the bars
 * from fractions. The listeners read and write the package-visible fields directly. show creates
 * the window that they later dismiss. Subclasses receive the confirmed pair through sendValues.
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
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.R;

import smb.android.controls.LayoutHolder;

public abstract class CctPickerPopup2 extends LayoutHolder{
	/**
	 * mode selects the bar rules: 18 leaves the bars independent, other values cap their sum at
	 * 100%, and 34 also caps the sent pair at 255.
	 */
	int mode,kind;
	Button cancelButton, confirmButton;
	TextView titleView,warmValue, coolValue;
	SeekBar warmBar,coolBar;
	/**
	 * Null until show runs; each show call creates a new window.
	 */
	PopupWindow popup;
	
	public CctPickerPopup2(Context context, int mode, int kind, float currentWarm, float currentCool) {
		super(context);
		inflateView(R.layout.uc_pop_timermode_picker_cct);
		this.mode = mode;
		this.kind = kind;
		cancelButton = (Button)getView().findViewById(R.id.btnCancel);
		confirmButton = (Button)getView().findViewById(R.id.btnConfirm);
		titleView = (TextView)getView().findViewById(R.id.tvTitle);
		warmBar = (SeekBar)getView().findViewById(R.id.seekBarWarm);
		coolBar = (SeekBar)getView().findViewById(R.id.seekBarCool);
		warmValue = (TextView)getView().findViewById(R.id.tvLightWarm);
		coolValue = (TextView)getView().findViewById(R.id.tvLightCool);
		
		
		cancelButton.setOnClickListener(new CctCancelClickListener(this));
		confirmButton.setOnClickListener(new CctConfirmClickListener(this));
		warmBar.setOnSeekBarChangeListener(new CctWarmSeekListener2(this));
		coolBar.setOnSeekBarChangeListener(new CctCoolSeekListener2(this));
		
		// Fractions become percent by truncation, so 0.75 gives 75. These calls reach the
		// listeners with fromUser false, so no clamp runs and the labels have to be set by hand
		// below; a seeded pair whose sum is above 100% is kept as given.
		warmBar.setProgress((int)(currentWarm*100));
		coolBar.setProgress((int)(currentCool*100));
		warmValue.setText(warmBar.getProgress()+"%");
		coolValue.setText(coolBar.getProgress()+"%");
	}
	
	
	/**
	 * Receives warm and cool as 0–255 values in signed bytes, so 255 arrives as -1 with the same
	 * bits.
	 */
	public abstract void sendValues(byte warm, byte cool);

	public final void show(View anchor) {
		// Full-screen and focusable, with outside touches off, so input stays in the popup until a
		// button dismisses it.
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
