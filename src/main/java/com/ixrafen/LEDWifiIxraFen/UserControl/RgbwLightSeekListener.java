/*
 * Redraws the RGBW panel when its light slider moves. It scales selectedColor through
 * ColorUtils.applyBrightness by progress / 100 and shows the result in the readout and preview,
 * with the raw progress in the number label. In modes 20, 68 and 84 it then zeroes the warm
 * slider. User moves act during the drag, and the end of a touch redraws with no fromUser check,
 * using the bar's own progress.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.graphics.Color;
import android.widget.SeekBar;

import smb.android.util.ColorUtils;

final class RgbwLightSeekListener implements SeekBar.OnSeekBarChangeListener
{
	final RgbwModeSelector2 owner;

	RgbwLightSeekListener(final RgbwModeSelector2 owner) {
		this.owner = owner;
	}

	@Override
	public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
		// Skips programmatic changes, including the warm listener zeroing this bar, so the two
		// sliders cannot keep resetting each other.
		if (!fromUser) {
			return;
		}
		this.owner.warmSeekBar.getProgress();
		final int color = ColorUtils.applyBrightness(this.owner.selectedColor, progress / 100.0f);
		this.owner.lightValueText.setText(String.valueOf(progress));
		final Integer value = color;
		this.owner.rgbView.setRgb(Color.red((int)value), Color.green((int)value), Color.blue((int)value));
		this.owner.colorPreview.setBackgroundColor((int)value);
		final RgbwModeSelector2 owner = this.owner;
		// In modes 20, 68 and 84 moving the light slider resets the warm slider
		if (this.owner.mode == 20 || this.owner.mode == 68 || this.owner.mode == 84) {
			// This setProgress reports fromUser false, so the warm listener returns early and the
			// warm label has to be written here.
			this.owner.warmSeekBar.setProgress(0);
			this.owner.warmValueText.setText("0");
		}
	}

	@Override
	public final void onStartTrackingTouch(final SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(final SeekBar seekBar) {
		this.owner.warmSeekBar.getProgress();
		final float light = seekBar.getProgress() / 100.0f;
		final int color = ColorUtils.applyBrightness(this.owner.selectedColor, light);
		this.owner.lightValueText.setText(String.valueOf(seekBar.getProgress()));
		final Integer value = color;
		this.owner.rgbView.setRgb(Color.red((int)value), Color.green((int)value), Color.blue((int)value));
		this.owner.colorPreview.setBackgroundColor((int)value);
		final RgbwModeSelector2 owner = this.owner;
		if (this.owner.mode == 20 || this.owner.mode == 68 || this.owner.mode == 84) {
			this.owner.warmSeekBar.setProgress(0);
			this.owner.warmValueText.setText("0");
		}
	}
}
