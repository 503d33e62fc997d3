/*
 * Drives an RGBW color screen: a color wheel, an RGB readout, a preview swatch, a brightness seek
 * bar and a warm white seek bar, each with a listener that calls back into this fragment.
 * sendColor and sendColorPreview combine the color with a 0..1 warm level scaled to 0..255 as the
 * fourth channel, and choose a builder by deviceType. setColor takes a color and a 0..255 white
 * level and sets both bars without sending anything.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.View.BorderTextView;
import com.ixrafen.LEDWifiIxraFen.View.HSVColorWheel;
import com.ixrafen.LEDWifiIxraFen.View.RGBView;
import com.ixrafen.LEDWifiIxraFen.b.command.ChecksumCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;

public class LEDRGBWBothFragment extends LEDControlFragmentBase {
	TextView lightValueText;
	BorderTextView colorPreview;
	SeekBar lightSeekBar;
	SeekBar warmSeekBar;
	TextView warmValueText;
	HSVColorWheel colorWheel;
	RGBView rgbView;
	/**
	 * Last color set through setColor, before brightness or warm level are applied.
	 */
	int currentColor = 0;
	SeekBar.OnSeekBarChangeListener lightListener = new RgbwSeekBarListener(this);
	SeekBar.OnSeekBarChangeListener warmListener = new RgbwWhiteSeekBarListener(this);
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_rgbw_both_wheel, null);
		colorWheel = (HSVColorWheel) v.findViewById(R.id.hSVColorWheel1);
		rgbView = (RGBView) v.findViewById(R.id.rGBView1);
		colorPreview = (BorderTextView) v.findViewById(R.id.tvColorPrivew);
		lightSeekBar = (SeekBar) v.findViewById(R.id.seekBarLight);
		lightValueText = (TextView) v.findViewById(R.id.tvLightValue);
		warmSeekBar = (SeekBar) v.findViewById(R.id.seekBarWarm);
		warmValueText = (TextView) v.findViewById(R.id.tvWarmValue);
		lightSeekBar.setOnSeekBarChangeListener(lightListener);
		warmSeekBar.setOnSeekBarChangeListener(warmListener);
		colorWheel.setOnColorSelectedListener(new RgbwColorPickListener(this));
		
		return v;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	void showColor(Integer color){
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        rgbView.setRgb(red, green, blue);
        colorPreview.setBackgroundColor(color);
	}

	/**
	 * Sends the color together with the warm white level (0..1).
	 */
	void sendColor(int color, float warm){
		int red = Color.red(color);
		int green = Color.green(color);
		int blue = Color.blue(color);
		// Types 4 and 129 use the checksum builder when minVersion is 2 or lower; other types
		// except 51 send nothing.
		if(deviceType == 4 || deviceType == 129){
			if(minVersion <= 2){
				// The cast truncates: a warm level of 0.5 gives 127.5, sent as 127.
				byte[] bytes = ChecksumCommandBuilder.getRgbCommand(red, green, blue, (int) (warm * 255f));
				DeviceManager.getInstance().sendToMany(addresses, bytes);
			}else{
				byte[] bytes = LedCommandBuilder.getRgbSwitchCommand(red, green, blue, (int) (warm * 255f), false);
				DeviceManager.getInstance().sendToMany(addresses, bytes);
			}
		}else if(deviceType == 51){
			byte[] bytes = LedCommandBuilder.getRgbSwitchCommand(red, green, blue, (int) (warm * 255f), false);
			DeviceManager.getInstance().sendToMany(addresses, bytes);
		}
	}

	void sendColorPreview(int color, float warm){
		int red = Color.red(color);
		int green = Color.green(color);
		int blue = Color.blue(color);
		// Sends only to addresses[0] with the builder flag true; types other than 4, 51 and 129
		// send nothing.
		if(deviceType == 4 || deviceType == 51 || deviceType == 129){
			sendWithLoading(LedCommandBuilder.getRgbSwitchCommand(red, green, blue, (int) (255f * warm), true), addresses[0]);
		}
	}

	public final void setColor(int hexColor, int brightness){
		showColor(hexColor);
		colorWheel.setColor(hexColor);
		currentColor = hexColor;
		float[] hsv = new float[3];
		Color.colorToHSV(hexColor, hsv);
		// Unlike the RGB fragment, a value of 0 is kept, so a black color sets the brightness bar
		// to 0.
		float value = hsv[2];
		lightSeekBar.setProgress(Math.round(value * 100));
		lightValueText.setText(String.valueOf(Math.round(value * 100)));
		// The white level comes in as 0..255 and is shown as a percent: 128/255 ≈ 0.502 gives 50.
		float w = brightness / 255f;
		warmSeekBar.setProgress(Math.round(w * 100));
		warmValueText.setText(String.valueOf(Math.round(w * 100)));
	}

	@Override
	public final void onBytes(byte[] bytes) {
		
	}
}
