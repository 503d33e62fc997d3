/*
 * Passes the hour and minute wheels' current item indexes to onTimeSelected unchanged, then closes
 * the timer popup. The callback runs before dismissal, so it still sees the popup open.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;

final class TimerConfirmClickListener implements View.OnClickListener {
	final TimerPickerPopup picker;

	TimerConfirmClickListener(TimerPickerPopup picker) {
		this.picker = picker;
	}

	@Override
	public final void onClick(View view) {
		int hour = this.picker.hourWheel.getCurrentItem();
		int mins = this.picker.minsWheel.getCurrentItem();
		this.picker.onTimeSelected(hour, mins);

		if (this.picker.popupWindow != null){
			this.picker.popupWindow.dismiss();
		}
	}
}
