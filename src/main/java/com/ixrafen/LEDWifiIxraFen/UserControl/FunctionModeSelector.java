/*
 * Builds the effect picker panel: a wheel of TaggedValue entries, previous and next buttons, a
 * model-name label, and a speed slider with its labels. The constructor wires the wheel, the
 * buttons and the slider to listeners that share this object's fields. It then fills the list from
 * LedModes according to the mode and hands it to the wheel through a ValueWheelAdapter.
 * getSelectedCode and getSpeedValue read the current choice back out.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.R;
import com.ixrafen.LEDWifiIxraFen.Model.TaggedValue;
import com.ixrafen.LEDWifiIxraFen.View.Wheel.WheelView;
import com.ixrafen.LEDWifiIxraFen.adapter.ValueWheelAdapter;
import com.ixrafen.LEDWifiIxraFen.data.LedModes;

import java.util.ArrayList;

import smb.android.controls.LayoutHolder;

public final class FunctionModeSelector extends LayoutHolder
{
	WheelView wheel;
	ImageButton prevButton;
	ImageButton nextButton;
	TextView modelNameText;
	TextView speedValueText;
	TextView speedLabelText;
	SeekBar speedSeekBar;
	SeekBar.OnSeekBarChangeListener speedListener = new SpeedSeekListener(this);
	/**
	 * Raw list of TaggedValue entries. The wheel index, the button listeners and getSelectedCode
	 * all index into it, so it is filled before the adapter is built from it.
	 */
	ArrayList items;

	public FunctionModeSelector(final Context context, final int mode) {
		super(context);
		this.inflateView(R.layout.uc_mode_seletor_functions);
		this.wheel = (WheelView)this.getView().findViewById(R.id.pickWheelView1);
		this.prevButton = (ImageButton)this.getView().findViewById(R.id.btnPrev);
		this.nextButton = (ImageButton)this.getView().findViewById(R.id.btnNext);
		this.modelNameText = (TextView)this.getView().findViewById(R.id.tvModelName);
		this.speedValueText = (TextView)this.getView().findViewById(R.id.tvSpeedValue);
		this.speedLabelText = (TextView)this.getView().findViewById(R.id.tvSpeedLable);
		this.speedSeekBar = (SeekBar)this.getView().findViewById(R.id.seekBarSpeed);
		this.speedSeekBar.setOnSeekBarChangeListener(this.speedListener);
		this.wheel.addChangingListener(new FunctionWheelListener(this));
		this.prevButton.setOnClickListener(new PrevButtonListener(this));
		this.nextButton.setOnClickListener(new NextButtonListener(this));
		this.items = new ArrayList();
		// Mode 129 has no speed setting
		if (mode == 129) {
			this.getContext();
			this.items = LedModes.getDefaultModes();
			this.speedSeekBar.setVisibility(View.GONE);
			this.speedValueText.setVisibility(View.GONE);
			this.speedLabelText.setVisibility(View.GONE);
		}
		else {
			this.items = LedModes.getLocalizedModes(this.getContext());
			this.speedSeekBar.setVisibility(View.VISIBLE);
			this.speedValueText.setVisibility(View.VISIBLE);
			this.speedLabelText.setVisibility(View.VISIBLE);
		}
		this.wheel.resetWheel();
		final ValueWheelAdapter adapter = new ValueWheelAdapter(this.getContext(), this.items);
		adapter.applyDefaults();
		this.wheel.setViewAdapter(adapter);
	}

	public final byte getSelectedCode() {
		// Reads the code of the entry under the wheel and narrows it to a byte; on an empty list
		// the get call throws.
		return (byte)((TaggedValue)this.items.get(this.wheel.getCurrentItem())).code;
	}

	// Maps progress 0..100 to device speed 31..1
	public final byte getSpeedValue() {
		// Example: progress 50 gives round(0.5 * 30) = 15, so 31 - 15 = 16. Progress 0 gives 31
		// and progress 100 gives 1.
		return (byte)(31 - Math.round(this.speedSeekBar.getProgress() / 100.0f * 30.0f));
	}
}
