/*
 * Closes the RGBCW popup without sending a command. The null check covers a click that comes
 * before show has run.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;

final class RgbcwCancelClickListener implements View.OnClickListener {
	final RgbcwModePickerPopup picker;

	RgbcwCancelClickListener(RgbcwModePickerPopup picker) {
		this.picker = picker;
	}

	@Override
	public final void onClick(View view) {
		if (this.picker.popupWindow != null){
			this.picker.popupWindow.dismiss();
		}
	}
}
