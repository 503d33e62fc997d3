/*
 * Closes the fish popup without sending a command. The null check covers a click that comes before
 * show has run.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;

final class FishCancelClickListener implements View.OnClickListener {
	final FishModePickerPopup picker;

	FishCancelClickListener(FishModePickerPopup picker) {
		this.picker = picker;
	}

	@Override
	public final void onClick(View view) {
		if (this.picker.popupWindow != null){
			this.picker.popupWindow.dismiss();
		}
	}
}
