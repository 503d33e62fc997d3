/*
 * Handles a final color pick on the RGB panel's wheel. It stores the raw color, combines it with
 * the light slider fraction through ColorUtils.applyBrightness, and shows the result in the
 * readout and preview. onSliderChanging does nothing.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.graphics.Color;

import com.ixrafen.LEDWifiIxraFen.View.ColorPickerListener;

import smb.android.util.ColorUtils;

final class RgbColorListener implements ColorPickerListener
{
	final RgbModeSelector owner;

	RgbColorListener(final RgbModeSelector owner) {
		this.owner = owner;
	}

	@Override
	public final void onSliderChanged(final Integer value) {
		final float light = this.owner.lightSeekBar.getProgress() / 100.0f;
		// Stored unscaled so that the light listener and getCurrentValue can reapply a later
		// brightness to it.
		this.owner.selectedColor = (int)value;
		final String colorLog = "----colorSelected color :" + value;
		final int color = ColorUtils.applyBrightness(value, light);
		final String resultLog = "----colorSelected c :" + value;
		final Integer shownColor = color;
		this.owner.rgbView.setRgb(Color.red((int)shownColor), Color.green((int)shownColor), Color.blue((int)shownColor));
		this.owner.colorPreview.setBackgroundColor((int)shownColor);
		final RgbModeSelector owner = this.owner;
	}

	@Override
	public final void onSliderChanging(final Integer value) {
	}
}
