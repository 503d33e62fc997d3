/*
 * Mirrors the cool-slider listener. When the warm slider moves, it refreshes both percentage
 * labels and, outside modes 18 and 37, caps warm plus cool at 100 by lowering the cool slider. The
 * clamp runs for user changes during the drag, and again with no fromUser check when the touch
 * ends.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.widget.SeekBar;

final class CctWarmSeekListener3  implements SeekBar.OnSeekBarChangeListener
{
	final CctModeSelector2 owner;

	CctWarmSeekListener3(final CctModeSelector2 owner) {
		this.owner = owner;
	}

	@Override
	public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
		// Skips programmatic changes such as the cool listener lowering this bar, which keeps the
		// pair from re-entering each other.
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
		// Example: warm 50 and cool 75 give 0.5 + 0.75 = 1.25, so cool is set to (int)((1 - 0.5) *
		// 100) = 50.
		if (warm + this.owner.coolSeekBar.getProgress() / 100.0f > 1.0f) {
			this.owner.coolSeekBar.setProgress((int)((1.0f - warm) * 100.0f));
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
		if (warm + this.owner.coolSeekBar.getProgress() / 100.0f > 1.0f) {
			this.owner.coolSeekBar.setProgress((int)((1.0f - warm) * 100.0f));
		}
		this.owner.warmValueText.setText(String.valueOf(String.valueOf(this.owner.warmSeekBar.getProgress())) + "%");
		this.owner.coolValueText.setText(String.valueOf(String.valueOf(this.owner.coolSeekBar.getProgress())) + "%");
	}
}
