/*
 * Redraws the RGB panel when its light slider moves. The stored selectedColor goes through
 * ColorUtils.applyBrightness with progress / 100, and the result fills the RGB readout and the
 * preview; the raw progress goes into the number label.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.graphics.Color;
import android.widget.SeekBar;

import smb.android.util.ColorUtils;

final class RgbLightSeekListener implements SeekBar.OnSeekBarChangeListener
{
	final RgbModeSelector owner;

	RgbLightSeekListener(final RgbModeSelector owner) {
		this.owner = owner;
	}

	@Override
	public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
		// Programmatic changes are ignored, so only user drags redraw while the bar moves.
		if (!fromUser) {
			return;
		}
		final int color = ColorUtils.applyBrightness(this.owner.selectedColor, progress / 100.0f);
		this.owner.lightValueText.setText(String.valueOf(progress));
		final Integer value = color;
		this.owner.rgbView.setRgb(Color.red((int)value), Color.green((int)value), Color.blue((int)value));
		this.owner.colorPreview.setBackgroundColor((int)value);
		final RgbModeSelector owner = this.owner;
	}

	@Override
	public final void onStartTrackingTouch(final SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(final SeekBar seekBar) {
		// Runs with no fromUser check and reads the bar directly, so the final position is drawn
		// once each touch ends.
		final float light = seekBar.getProgress() / 100.0f;
		final int color = ColorUtils.applyBrightness(this.owner.selectedColor, light);
		this.owner.lightValueText.setText(String.valueOf(seekBar.getProgress()));
		final Integer value = color;
		this.owner.rgbView.setRgb(Color.red((int)value), Color.green((int)value), Color.blue((int)value));
		this.owner.colorPreview.setBackgroundColor((int)value);
		final RgbModeSelector owner = this.owner;
	}
}
