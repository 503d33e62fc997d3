/*
 * Shows a fishbowl scene screen, a color control and a brightness seek bar, whose listeners call
 * back into this fragment. The fragment turns a scene number into four channel levels (red, green,
 * blue, white) and sends them. Each level is the scene's fixed channel weight scaled by the
 * brightness field; two scenes send a built-in mode request instead. When remoteControl is set,
 * commands go only to the first address with a loading indicator; otherwise they go to every
 * address.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.View.HSVColorFish;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.b.command.ModeCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;

public class LEDNewFishbowlFragment extends LEDControlFragmentBase {
	LEDNewFishbowlFragment self = this;
	HSVColorFish colorWheel;
	TextView lightValueText;
	SeekBar lightSeekBar;
	/**
	 * Percent used to scale each scene's channel weights; at 100 the weights are sent unchanged.
	 */
	int brightness = 100;
	int pendingValue = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the container argument plays no part in the layout.
		View v = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_fishbowl_scene, null);
		colorWheel = (HSVColorFish) v.findViewById(R.id.fragment_fishbowl_hSVColorWheel1);
		lightValueText = (TextView) v.findViewById(R.id.fragment_fishbowl_tvLightValue);
		lightSeekBar = (SeekBar) v.findViewById(R.id.fragment_fishbowl_seekBarLight);

		// Both listeners get this fragment, so their callbacks can reach sendScene and the
		// brightness field.
		colorWheel.setOnColorSelectedListener(new NewFishbowlColorListener(this));
		lightSeekBar.setOnSeekBarChangeListener(new NewFishbowlSeekListener(this));
		return v;
	}

	@Override
	public final void onBytes(byte[] bytes) {
	}

	final void sendStatusRequest(){
		// In remote mode only addresses[0] gets the command, with the builder flag true; otherwise
		// every address gets it with the flag false.
		if(remoteControl){
			sendWithLoading(LedCommandBuilder.getBuiltInModeCommand(53, (byte) 1, true), addresses[0]);
		}else{
			byte[] bytes = LedCommandBuilder.getBuiltInModeCommand(53, (byte) 1, false);
			DeviceManager.getInstance().sendToMany(addresses, bytes);
		}
	}

	/**
	 * Sends the channel levels of the given scene, scaled by the current brightness.
	 */
	void sendScene(Integer scene){
		int red;
		int green;
		int blue;
		int white;
		// The switch unboxes scene, so a null scene throws NullPointerException; numbers outside
		// 1..12 return without sending anything.
		switch (scene) {
			case 1:
				sendStatusRequest();
				return;
			case 2:
				// Integer math truncates: with brightness 50, 50*255/100 = 12750/100 = 127.
				blue = brightness * 255 / 100;
				white = brightness * 255 / 100;
				green = 0;
				red = 0;
				break;
			case 3:
				red = brightness * 255 / 100;
				white = brightness * 255 / 100;
				blue = 0;
				green = 0;
				break;
			case 4:
				white = brightness * 255 / 100;
				blue = 0;
				green = 0;
				red = 0;
				break;
			case 5:
				// Weights below 255 give a tint: at brightness 100 this scene sends green 30 and
				// blue 255.
				green = brightness * 30 / 100;
				blue = brightness * 255 / 100;
				white = 0;
				red = 0;
				break;
			case 6:
				green = brightness * 255 / 100;
				white = 0;
				blue = 0;
				red = 0;
				break;
			case 7:
				red = brightness * 255 / 100;
				white = 0;
				blue = 0;
				green = 0;
				break;
			case 8:
				red = brightness * 255 / 100;
				green = brightness * 255 / 100;
				white = 0;
				blue = 0;
				break;
			case 9:
				red = brightness * 239 / 100;
				green = brightness * 225 / 100;
				white = 0;
				blue = 0;
				break;
			case 10:
				red = brightness * 255 / 100;
				green = brightness * 30 / 100;
				blue = brightness * 220 / 100;
				white = 0;
				break;
			case 11:
				red = brightness * 255 / 100;
				green = brightness * 60 / 100;
				white = 0;
				blue = 0;
				break;
			case 12:
				sendStatusRequest();
				return;
			default:
				return;
		}
		// clamp each channel to a byte
		if(red > 255){
			red = 255;
		}
		if(green > 255){
			green = 255;
		}
		if(blue > 255){
			blue = 255;
		}
		if(white > 255){
			white = 255;
		}
		// Routes like sendStatusRequest, but uses the schedule command with the white channel
		// included.
		if(!remoteControl){
			byte[] bytes = ModeCommandBuilder.getScheduleCommand(red, green, blue, white, false);
			DeviceManager.getInstance().sendToMany(addresses, bytes);
		}else{
			sendWithLoading(ModeCommandBuilder.getScheduleCommand(red, green, blue, white, true), addresses[0]);
		}
	}
}
