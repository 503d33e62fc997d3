/*
 * Builds the RGB color panel: an HSV color wheel, an RGB readout, a color preview, and a light
 * slider with its label. The constructor wires the slider and the wheel to listeners that write
 * selectedColor and redraw the readout and preview. getCurrentValue combines selectedColor with
 * the light slider for callers.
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
import smb.android.util.ColorUtils;

public final class RgbModeSelector extends LayoutHolder
{
	HSVColorWheel colorWheel;
	RGBView rgbView;
	BorderTextView colorPreview;
	SeekBar lightSeekBar;
	TextView lightValueText;
	SeekBar.OnSeekBarChangeListener lightListener = new RgbLightSeekListener(this);
	/**
	 * Raw wheel color before brightness is applied; it stays 0 until the wheel reports a pick.
	 */
	int selectedColor = 0;
	int mode;

	public RgbModeSelector(final Context context, final int mode) {
		super(context);
		this.inflateView(R.layout.uc_mode_seletor_rgb);
		this.mode = mode;
		this.colorWheel = (HSVColorWheel)this.getView().findViewById(R.id.hSVColorWheel1);
		this.rgbView = (RGBView)this.getView().findViewById(R.id.rGBView1);
		this.colorPreview = (BorderTextView)this.getView().findViewById(R.id.tvColorPrivew);
		this.lightSeekBar = (SeekBar)this.getView().findViewById(R.id.seekBarLight);
		this.lightValueText = (TextView)this.getView().findViewById(R.id.tvLightValue);
		this.lightSeekBar.setOnSeekBarChangeListener(this.lightListener);
		this.colorWheel.setOnColorSelectedListener(new RgbColorListener(this));
	}

	public final int getCurrentValue() {
		float light = this.lightSeekBar.getProgress() / 100.0f;
		// Mode 37 never sends a brightness of exactly zero
		if (this.mode == 37 && light == 0.0f) {
			// Progress 0 gives light 0.0f, which is replaced here; any other progress passes
			// through unchanged.
			light = 0.004f;
		}
		return ColorUtils.applyBrightness(this.selectedColor, light);
	}
}
