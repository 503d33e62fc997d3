/*
 * Closes the brightness popup without reporting any value. The null check covers a click that
 * comes before show has created the window.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;

final class BrightnessCancelClickListener implements View.OnClickListener {
	final BrightnessPickerPopup picker;

	BrightnessCancelClickListener(BrightnessPickerPopup picker) {
		this.picker = picker;
	}

	@Override
	public final void onClick(View view) {
		if (this.picker.popupWindow != null){
			this.picker.popupWindow.dismiss();
		}
	}
}
