/*
 * Turns the brightness slider's percentage into a 0–255 byte, passes it to the popup's
 * onBrightnessSelected callback, and then closes the popup.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;

final class BrightnessConfirmClickListener implements View.OnClickListener {
	final BrightnessPickerPopup picker;

	BrightnessConfirmClickListener(BrightnessPickerPopup picker) {
		this.picker = picker;
	}

	@Override
	public final void onClick(View view) {
		// Scales the percentage to 0–255 and truncates: 50 gives 127.5, which becomes 127. At 100
		// the result is 255, and the byte cast keeps the low eight bits, so it arrives as -1 in a
		// signed byte.
		int rateValue = (int)((float)this.picker.warmSeekBar.getProgress() / 100f * (float)255);
		this.picker.onBrightnessSelected((byte)rateValue);

		if (this.picker.popupWindow != null){
			this.picker.popupWindow.dismiss();
		}
	}
}
