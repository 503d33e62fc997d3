/*
 * Closes the timer popup without reporting a time. The null check covers a click that comes before
 * show has run.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;

final class TimerCancelClickListener implements View.OnClickListener {
	final TimerPickerPopup picker;

	TimerCancelClickListener(TimerPickerPopup picker) {
		this.picker = picker;
	}

	@Override
	public final void onClick(View view) {
		if (this.picker.popupWindow != null){
			this.picker.popupWindow.dismiss();
		}
	}
}
