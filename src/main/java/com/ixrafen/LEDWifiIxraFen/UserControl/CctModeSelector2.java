/*
 * Builds the warm/cool slider panel from its layout, stores the mode that both slider listeners
 * read, and starts the sliders at warm 100 and cool 0.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.R;

import smb.android.controls.LayoutHolder;

public final class CctModeSelector2 extends LayoutHolder
{

	int value;
	int mode;
	SeekBar warmSeekBar;
	TextView warmValueText;
	SeekBar coolSeekBar;
	TextView coolValueText;

	public CctModeSelector2(final Context context, final int mode, final int value) {
		super(context);
		this.inflateView(R.layout.uc_mode_seletor_cct);

		this.mode = mode;
		this.value = value;
		this.warmSeekBar = (SeekBar)this.getView().findViewById(R.id.seekBarWarm);
		this.coolSeekBar = (SeekBar)this.getView().findViewById(R.id.seekBarCool);
		this.warmValueText = (TextView)this.getView().findViewById(R.id.tvLightWarm);
		this.coolValueText = (TextView)this.getView().findViewById(R.id.tvLightCool);
		this.warmSeekBar.setOnSeekBarChangeListener(new CctWarmSeekListener3(this));
		this.coolSeekBar.setOnSeekBarChangeListener(new CctCoolSeekListener3(this));
		// Listeners are already attached, but these programmatic calls report fromUser as false,
		// so the listeners return early and the labels are written by hand below. Warm 100 plus
		// cool 0 already meets the 100 cap.
		this.warmSeekBar.setProgress(100);
		this.coolSeekBar.setProgress(0);
		this.warmValueText.setText(String.valueOf(String.valueOf(this.warmSeekBar.getProgress())) + "%");
		this.coolValueText.setText(String.valueOf(String.valueOf(this.coolSeekBar.getProgress())) + "%");
	}
}
