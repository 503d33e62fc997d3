/*
 * Shows a full-screen modal time picker with an hour wheel and a minute wheel. The constructor
 * configures both wheels and wires cancel and confirm listeners; these read the wheels and dismiss
 * the window that show creates. setTime positions the wheels, and subclasses receive the confirmed
 * pair through onTimeSelected.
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

public abstract class TimerPickerPopup extends LayoutHolder {
	public TimerPickerPopup(Context inContext)
	{
		super(inContext);

		this.inflateView(R.layout.uc_pop_timer_picker);

		this.cancelButton = (Button)getView().findViewById(R.id.btnCancel);
		this.confirmButton = (Button)getView().findViewById(R.id.btnConfirm);
		this.hourWheel = (WheelView) getView().findViewById(R.id.wheelViewHour);
		this.minsWheel = (WheelView) getView().findViewById(R.id.wheelViewMins);

		// The hour wheel's number adapter takes 23 as its upper argument. The minute wheel below
		// uses 59 with the format "%02d", so a minute of 5 is shown as 05.
		this.hourWheel.setViewAdapter(new WheelNumberAdapter(getContext(), 23));
		this.hourWheel.refresh();
		this.minsWheel.setViewAdapter(new WheelNumberAdapter(getContext(), 59, "%02d"));
		this.minsWheel.applyExtraOptions();
		this.minsWheel.refresh();

		this.cancelButton.setOnClickListener(new TimerCancelClickListener(this));
		this.confirmButton.setOnClickListener(new TimerConfirmClickListener(this));
	}

	Button cancelButton;
	Button confirmButton;
	PopupWindow popupWindow;
	WheelView hourWheel;
	WheelView minsWheel;

	/**
	 * Each call creates a new full-screen, focusable window over a gray backdrop and replaces the
	 * field, so the buttons close only the newest window.
	 */
	public final void show(View inView) {
		this.popupWindow = new PopupWindow(this.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		this.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(200, 100, 100, 100)));
		this.popupWindow.setOutsideTouchable(false);
		this.popupWindow.setFocusable(true);
		this.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		this.popupWindow.showAtLocation(inView, Gravity.CENTER, 0, 0);
	}

	/**
	 * The values are used directly as wheel item indexes, the same indexes the confirm listener
	 * reads back with getCurrentItem.
	 */
	public  final void setTime(int inHour, int inMins) {
		this.hourWheel.setCurrentItem(inHour);
		this.minsWheel.setCurrentItem(inMins);
	}

	/**
	 * Called by the confirm listener with the two wheel item indexes, just before the popup is
	 * dismissed.
	 */
	public abstract void onTimeSelected(int inHour, int inMins);
}
