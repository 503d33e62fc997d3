/*
 * Keeps the warm and cool sliders of a CctModeSelector2 in step when the cool slider moves, and
 * refreshes both percentage labels. Outside modes 18 and 37 it caps warm plus cool at 100 by
 * lowering the warm slider, so the slider being dragged is left as the user put it. The same clamp
 * runs during the drag for user changes, and again with no fromUser check once the touch ends.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.widget.SeekBar;

final class CctCoolSeekListener3 implements SeekBar.OnSeekBarChangeListener
{
	final CctModeSelector2 owner;

	CctCoolSeekListener3(final CctModeSelector2 owner) {
		this.owner = owner;
	}

	@Override
	public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
		// Skips programmatic changes, including the warm listener lowering this bar, so the two
		// listeners never trigger each other.
		if (!fromUser) {
			return;
		}
		// Modes 18 and 37 do not limit warm + cool to 100%
		if (this.owner.mode == 18 || this.owner.mode == 37) {
			this.owner.warmValueText.setText(String.valueOf(String.valueOf(this.owner.warmSeekBar.getProgress())) + "%");
			this.owner.coolValueText.setText(String.valueOf(String.valueOf(this.owner.coolSeekBar.getProgress())) + "%");
			return;
		}
		final float warm = this.owner.warmSeekBar.getProgress() / 100.0f;
		final float cool = this.owner.coolSeekBar.getProgress() / 100.0f;
		// Example: warm 70 and cool 50 give 0.7 + 0.5 = 1.2, so warm becomes (int)((1 - 0.5) *
		// 100) = 50.
		if (warm + cool > 1.0f) {
			this.owner.warmSeekBar.setProgress((int)((1.0f - cool) * 100.0f));
		}
		this.owner.warmValueText.setText(String.valueOf(String.valueOf(this.owner.warmSeekBar.getProgress())) + "%");
		this.owner.coolValueText.setText(String.valueOf(String.valueOf(this.owner.coolSeekBar.getProgress())) + "%");
	}

	@Override
	public final void onStartTrackingTouch(final SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(final SeekBar seekBar) {
		if (this.owner.mode == 18 || this.owner.mode == 37) {
			this.owner.warmValueText.setText(String.valueOf(String.valueOf(this.owner.warmSeekBar.getProgress())) + "%");
			this.owner.coolValueText.setText(String.valueOf(String.valueOf(this.owner.coolSeekBar.getProgress())) + "%");
			return;
		}
		final float warm = this.owner.warmSeekBar.getProgress() / 100.0f;
		final float cool = this.owner.coolSeekBar.getProgress() / 100.0f;
		if (warm + cool > 1.0f) {
			this.owner.warmSeekBar.setProgress((int)((1.0f - cool) * 100.0f));
		}
		this.owner.warmValueText.setText(String.valueOf(String.valueOf(this.owner.warmSeekBar.getProgress())) + "%");
		this.owner.coolValueText.setText(String.valueOf(String.valueOf(this.owner.coolSeekBar.getProgress())) + "%");
	}
}
