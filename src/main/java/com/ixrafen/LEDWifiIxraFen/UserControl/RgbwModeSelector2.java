/*
 * Builds the RGBW color panel: an HSV color wheel, an RGB readout, a preview, and two sliders
 * (light and warm), each with a label. The three listeners share this object's fields. The color
 * listener writes selectedColor, and all three redraw the readout and preview from selectedColor
 * and the light slider. The mode decides whether moving one slider zeroes the other.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.R;
import com.ixrafen.LEDWifiIxraFen.View.BorderTextView;
import com.ixrafen.LEDWifiIxraFen.View.HSVColorWheel;
import com.ixrafen.LEDWifiIxraFen.View.RGBView;

import smb.android.controls.LayoutHolder;

public final class RgbwModeSelector2  extends LayoutHolder
{
	HSVColorWheel colorWheel;
	RGBView rgbView;
	BorderTextView colorPreview;
	SeekBar lightSeekBar;
	TextView lightValueText;
	SeekBar warmSeekBar;
	TextView warmValueText;
	SeekBar.OnSeekBarChangeListener lightListener = new RgbwLightSeekListener(this);
	SeekBar.OnSeekBarChangeListener warmListener = new RgbwWarmSeekListener(this);
	/**
	 * Raw wheel color before brightness is applied. It stays 0 until the wheel reports a pick, and
	 * both slider listeners reuse it.
	 */
	int selectedColor = 0;
	int mode;

	public RgbwModeSelector2(final Context context, final int mode) {
		super(context);
		this.inflateView(R.layout.uc_mode_seletor_rgbw);
		this.mode = mode;
		this.colorWheel = (HSVColorWheel)this.getView().findViewById(R.id.hSVColorWheel1);
		this.rgbView = (RGBView)this.getView().findViewById(R.id.rGBView1);
		this.colorPreview = (BorderTextView)this.getView().findViewById(R.id.tvColorPrivew);
		this.lightSeekBar = (SeekBar)this.getView().findViewById(R.id.seekBarLight);
		this.lightValueText = (TextView)this.getView().findViewById(R.id.tvLightValue);
		this.warmSeekBar = (SeekBar)this.getView().findViewById(R.id.seekBarWarm);
		this.warmValueText = (TextView)this.getView().findViewById(R.id.tvWarmValue);
		this.lightSeekBar.setOnSeekBarChangeListener(this.lightListener);
		this.warmSeekBar.setOnSeekBarChangeListener(this.warmListener);
		this.colorWheel.setOnColorSelectedListener(new RgbwColorListener(this));
	}
}
