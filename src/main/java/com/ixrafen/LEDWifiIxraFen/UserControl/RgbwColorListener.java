/*
 * Handles a final color pick on the RGBW panel. It stores the raw color in selectedColor, combines
 * it with the light slider fraction through ColorUtils.applyBrightness, and shows the result in
 * the readout and preview.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.graphics.Color;

import com.ixrafen.LEDWifiIxraFen.View.ColorPickerListener;

import smb.android.util.ColorUtils;

final class RgbwColorListener implements ColorPickerListener
{
	final RgbwModeSelector2 owner;

	RgbwColorListener(final RgbwModeSelector2 owner) {
		this.owner = owner;
	}

	@Override
	public final void onSliderChanged(final Integer value) {
		this.owner.warmSeekBar.getProgress();
		final float light = this.owner.lightSeekBar.getProgress() / 100.0f;
		this.owner.selectedColor = (int)value;
		final String colorLog = "----colorSelected color :" + value;
		final int color = ColorUtils.applyBrightness(value, light);
		final String resultLog = "----colorSelected c :" + value;
		final Integer shownColor = color;
		this.owner.rgbView.setRgb(Color.red((int)shownColor), Color.green((int)shownColor), Color.blue((int)shownColor));
		this.owner.colorPreview.setBackgroundColor((int)shownColor);
		final RgbwModeSelector2 owner = this.owner;
		// In mode 20 a new color also zeroes the warm slider. The label is set by hand because a
		// programmatic setProgress reports fromUser false, so the warm listener returns early.
		if (this.owner.mode == 20) {
			this.owner.warmSeekBar.setProgress(0);
			this.owner.warmValueText.setText("0");
		}
	}

	@Override
	public final void onSliderChanging(final Integer value) {
	}
}
