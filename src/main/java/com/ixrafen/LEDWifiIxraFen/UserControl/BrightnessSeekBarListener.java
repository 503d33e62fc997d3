/*
 * Keeps the brightness popup's percentage label in step with its slider while the user drags it.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.widget.SeekBar;

final class BrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final BrightnessPickerPopup picker;

	BrightnessSeekBarListener(BrightnessPickerPopup picker) {
		this.picker = picker;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Programmatic changes, such as the constructor's setProgress, are skipped. The
		// constructor writes the label itself instead.
		if (fromUser)
			this.picker.warmValueView.setText(String.valueOf(this.picker.warmSeekBar.getProgress()) + "%");
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		// Writes the label once more when the drag ends, so it shows the final position.
		this.picker.warmValueView.setText(String.valueOf(this.picker.warmSeekBar.getProgress()) + "%");
	}
}
