/*
 * Mirrors the speed slider's raw progress into the owner's speed label on every change, including
 * programmatic ones, because fromUser is not checked. It does so once more when a touch ends. The
 * label shows progress, not the device value from getSpeedValue.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.widget.SeekBar;

final class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener
{
	final FunctionModeSelector owner;

	SpeedSeekListener(final FunctionModeSelector owner) {
		this.owner = owner;
	}

	@Override
	public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
		this.owner.speedValueText.setText(new StringBuilder(String.valueOf(this.owner.speedSeekBar.getProgress())).toString());
	}

	@Override
	public final void onStartTrackingTouch(final SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(final SeekBar seekBar) {
		this.owner.speedSeekBar.getProgress();
		this.owner.speedValueText.setText(new StringBuilder(String.valueOf(this.owner.speedSeekBar.getProgress())).toString());
		final FunctionModeSelector owner = this.owner;
		this.owner.wheel.getCurrentItem();
	}
}
