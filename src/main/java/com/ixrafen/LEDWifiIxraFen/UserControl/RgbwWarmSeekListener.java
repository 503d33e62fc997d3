/*
 * Handles the warm slider of the RGBW panel. It writes the warm label and redraws the readout and
 * preview from selectedColor and the light slider; the warm value does not enter that color. In
 * modes 20, 68 and 84 it then zeroes the light slider. User moves act during the drag, and the end
 * of a touch repeats the work with no fromUser check.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.graphics.Color;
import android.widget.SeekBar;

import smb.android.util.ColorUtils;

final class RgbwWarmSeekListener implements SeekBar.OnSeekBarChangeListener
{

	final RgbwModeSelector2 owner;

	RgbwWarmSeekListener(final RgbwModeSelector2 owner) {
		this.owner = owner;
	}

	@Override
	public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
		// Skips programmatic changes, including the light listener zeroing this bar in the same
		// modes.
		if (!fromUser) {
			return;
		}
		this.owner.warmSeekBar.getProgress();
		// The preview uses the light progress read here, before the mode check below can zero that
		// slider.
		final int color = ColorUtils.applyBrightness(this.owner.selectedColor, this.owner.lightSeekBar.getProgress() / 100.0f);
		this.owner.warmValueText.setText(String.valueOf(this.owner.warmSeekBar.getProgress()));
		final Integer value = color;
		this.owner.rgbView.setRgb(Color.red((int)value), Color.green((int)value), Color.blue((int)value));
		this.owner.colorPreview.setBackgroundColor((int)value);
		final RgbwModeSelector2 owner = this.owner;
		// In modes 20, 68 and 84 moving the warm slider resets the light slider
		if (this.owner.mode == 20 || this.owner.mode == 68 || this.owner.mode == 84) {
			// This call is programmatic, so the light listener returns early, and the light label
			// is set by hand on the next line.
			this.owner.lightSeekBar.setProgress(0);
			this.owner.lightValueText.setText("0");
		}
	}

	@Override
	public final void onStartTrackingTouch(final SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(final SeekBar seekBar) {
		this.owner.warmSeekBar.getProgress();
		final int color = ColorUtils.applyBrightness(this.owner.selectedColor, this.owner.lightSeekBar.getProgress() / 100.0f);
		this.owner.warmValueText.setText(String.valueOf(this.owner.warmSeekBar.getProgress()));
		final Integer value = color;
		this.owner.rgbView.setRgb(Color.red((int)value), Color.green((int)value), Color.blue((int)value));
		this.owner.colorPreview.setBackgroundColor((int)value);
		final RgbwModeSelector2 owner = this.owner;
		final int selectedColor = this.owner.selectedColor;
		if (this.owner.mode == 20 || this.owner.mode == 68 || this.owner.mode == 84) {
			this.owner.lightSeekBar.setProgress(0);
			this.owner.lightValueText.setText("0");
		}
	}
}
