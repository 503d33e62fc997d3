/*
 * Builds a full-screen modal picker with three mode tabs over a ViewFlipper: a color page, a CCT
 * page and a built-in function page. The pages are added in that order, so their child indexes 0,
 * 1 and 2 match what the checked-change listener and resetToColorMode select. The confirm listener
 * reads the checked tab and the matching page, then calls the abstract sendCommand. The cancel
 * button only dismisses. show must run before either button can close the window.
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
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ixrafen.LEDWifiIxraFen.R;
import com.ixrafen.LEDWifiIxraFen.View.SegmentedRadioGroup;
import smb.android.controls.LayoutHolder;

public abstract class RgbcwModePickerPopup extends LayoutHolder {
	public RgbcwModePickerPopup(Context inContext, int presetId, int deviceType) {
		super(inContext);

		// The layout must be inflated before the findViewById calls below.
		this.inflateView(R.layout.uc_pop_timermode_picker_rgbcw);

		this.presetId = presetId;
		this.deviceType = deviceType;

		this.cancelButton = (Button)getView().findViewById(R.id.btnCancel);
		this.confirmButton = (Button)getView().findViewById(R.id.btnConfirm);
		this.titleView = (TextView)this.getView().findViewById(R.id.tvTitle);
		this.pageFlipper = (ViewFlipper)this.getView().findViewById(R.id.viewFlipper);
		this.modeGroup = (SegmentedRadioGroup)this.getView().findViewById(R.id.segment_Group);

		this.cancelButton.setOnClickListener(new RgbcwCancelClickListener(this));
		this.confirmButton.setOnClickListener(new RgbcwConfirmClickListener(this));

		// The page order is a contract: index 0 is color, 1 is CCT and 2 is built-in. Inserting a
		// page here shifts the indexes the listeners rely on.
		this.colorPage = new RgbModeSelector(this.getContext(), this.presetId);
		this.pageFlipper.addView(this.colorPage.getView());
		this.cctPage = new CctModeSelector2(this.getContext(), this.presetId, this.deviceType);
		this.pageFlipper.addView(this.cctPage.getView());
		this.builtInPage = new FunctionModeSelector(this.getContext(), this.presetId);
		this.pageFlipper.addView(this.builtInPage.getView());
		// The tab listener is attached only after all three pages exist, so a flip never targets a
		// missing child.
		this.modeGroup.setOnCheckedChangeListener(new RgbcwCheckedChangeListener(this));

		// Opens on the color tab. If this check changes the selection, the listener that is
		// already attached repeats the same flip.
		this.resetToColorMode();
	}

	int presetId;
	int deviceType;
	Button cancelButton;
	Button confirmButton;
	TextView titleView;
	RgbModeSelector colorPage;
	CctModeSelector2 cctPage;
	FunctionModeSelector builtInPage;
	PopupWindow popupWindow;
	SegmentedRadioGroup modeGroup;
	ViewFlipper pageFlipper;

	/**
	 * Shows page 0 and checks the color tab. It is called from the constructor and from the tab
	 * listener.
	 */
	final void resetToColorMode() {
		this.pageFlipper.setDisplayedChild(0);
		this.modeGroup.check(R.id.rdbtnColor);
	}

	/**
	 * Every call creates a new full-screen, focusable window and replaces the field, so the
	 * buttons close only the newest one. A touch outside the window does not close it.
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
	 * Receives six bytes in the order the confirm listener fills them: a mode code first, then
	 * five values, with any unused positions set to zero.
	 */
	public abstract void sendCommand(byte r, byte g, byte b, byte c, byte w, byte p);
}
