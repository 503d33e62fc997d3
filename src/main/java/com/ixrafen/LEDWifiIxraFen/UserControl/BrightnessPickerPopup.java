/*
 * Builds a full-screen modal brightness picker. The constructor inflates the layout, finds the
 * buttons, the title and the slider, and wires three listener classes; these read and write the
 * popup's package-private fields. The slider starts from a 0–1 suggestion and shows it as a
 * percentage. Subclasses receive the confirmed value through onBrightnessSelected. show must run
 * before either button can close anything, because it creates the window they dismiss.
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
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.R;
import smb.android.controls.LayoutHolder;

public abstract class BrightnessPickerPopup extends LayoutHolder {
	public BrightnessPickerPopup(Context context, int presetId, int deviceType, float suggestValue) {
		super(context);

		this.inflateView(R.layout.uc_pop_timermode_picker_brightness);

		this.presetId = presetId;
		this.deviceType = deviceType;

		this.cancelButton = (Button)getView().findViewById(R.id.btnCancel);
		this.confirmButton = (Button)getView().findViewById(R.id.btnConfirm);
		this.titleView = (TextView)getView().findViewById(R.id.tvTitle);
		this.warmSeekBar = (SeekBar)getView().findViewById(R.id.seekBarWarm);
		this.warmValueView = (TextView)getView().findViewById(R.id.tvLightWarm);

		this.cancelButton.setOnClickListener(new BrightnessCancelClickListener(this));
		this.confirmButton.setOnClickListener(new BrightnessConfirmClickListener(this));
		this.warmSeekBar.setOnSeekBarChangeListener(new BrightnessSeekBarListener(this));

		// suggestValue is a fraction, so 0.42 becomes progress 42. The label is written directly
		// on the next line because the change listener ignores changes that are not made by the
		// user.
		this.warmSeekBar.setProgress(Math.round(suggestValue * 100));
		this.warmValueView.setText(String.valueOf(this.warmSeekBar.getProgress()) + "%");
	}

	int presetId;
	int deviceType;
	Button cancelButton;
	Button confirmButton;
	TextView titleView;
	SeekBar warmSeekBar;
	TextView warmValueView;
	/**
	 * Stays null until show runs. Each button listener checks for null before dismissing.
	 */
	PopupWindow popupWindow;

	/**
	 * Every call builds a new window and overwrites the field, so the buttons close only the
	 * newest one. The window uses a semi-transparent gray backdrop, and a touch outside it does
	 * not close it.
	 */
	public final void show(View inView) {
		this.popupWindow = new PopupWindow(this.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		this.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(200, 100, 100, 100)));
		this.popupWindow.setOutsideTouchable(false);
		this.popupWindow.setFocusable(true);
		this.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		this.popupWindow.showAtLocation(inView, Gravity.CENTER, 0, 0);
	}

	public final void setTitle(String title) {
		this.titleView.setText(title);
	}

	/**
	 * Called by the confirm listener with a 0–255 brightness in a signed byte. The popup is
	 * dismissed right after this returns.
	 */
	public abstract void onBrightnessSelected(byte brightness);
}
