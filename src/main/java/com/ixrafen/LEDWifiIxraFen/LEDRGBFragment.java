/*
 * Drives an RGB color screen made of a color wheel, an RGB readout, a preview swatch, a brightness
 * seek bar and five user-defined preset slots. The preset images, layouts and texts are matched by
 * object identity to slots 1..5, whose colors are stored in UserSession; a stored value of 0 means
 * the slot is empty. Picking or applying a color updates the wheel, readout and preview, scales
 * the color by the seek bar percent, and builds a command chosen by deviceType. A color sent
 * directly goes to every address, while a preview goes to addresses[0] through sendWithLoading.
 * The listener classes created in onCreateView hold this fragment and call back into its
 * package-private methods.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrafen.LEDWifiIxraFen.Common.UserSession;
import com.ixrafen.LEDWifiIxraFen.View.BorderTextView;
import com.ixrafen.LEDWifiIxraFen.View.ColorPickerDialog;
import com.ixrafen.LEDWifiIxraFen.View.HSVColorWheel;
import com.ixrafen.LEDWifiIxraFen.View.RGBView;
import com.ixrafen.LEDWifiIxraFen.View.RoundedImageView;
import com.ixrafen.LEDWifiIxraFen.b.command.ChecksumCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.b.command.CommandBuilder;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.b.command.ModeCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import smb.android.util.BitmapUtils;
import smb.android.util.ColorUtils;

import java.util.HashMap;

public class LEDRGBFragment extends LEDControlFragmentBase {
	LEDRGBFragment self = this;
	TextView preset1Text, preset2Text, preset3Text, preset4Text, preset5Text;
	BorderTextView colorPreview;
	RoundedImageView preset1Image, preset2Image, preset3Image, preset4Image, preset5Image;
	/**
	 * Read by updatePreset, keyed by the boxed ARGB int, to reuse a bitmap for a preset color.
	 */
	private HashMap bitmapCache;
	SeekBar lightSeekBar;
	TextView lightValueText;
	HSVColorWheel colorWheel;
	RGBView rgbView;
	/**
	 * Last color chosen, before brightness is applied; set by selectColor, applyColor and
	 * setColor.
	 */
	int currentColor = 0;
	RelativeLayout preset1Layout,preset2Layout,preset3Layout,preset4Layout,preset5Layout;
	SeekBar.OnSeekBarChangeListener lightListener = new RgbBrightnessSeekListener(this);
	
	/**
	 * Compares by reference to pick slot 1..5; any other image, including null, gets Color.BLUE
	 * rather than a stored color.
	 */
	private int getPresetColor(ImageView imageView) {
		return imageView == preset1Image ? UserSession.getInstance().getRgbDiyColor(1)
				: imageView == preset2Image ? UserSession.getInstance().getRgbDiyColor(2) :
				   imageView == preset3Image ? UserSession.getInstance().getRgbDiyColor(3) :
                       imageView == preset4Image ? UserSession.getInstance().getRgbDiyColor(4) :
                       imageView == preset5Image ? UserSession.getInstance().getRgbDiyColor(5) :
				Color.BLUE;
	}

    private void updatePreset(ImageView image,TextView text){
		int color = getPresetColor(image);
		// A stored 0 marks an empty slot: it gets a bitmap of color 0 and the hint text is shown
		// instead of hidden.
		if(color == 0){
			image.setImageBitmap(BitmapUtils.createColorBitmap(0));
			text.setVisibility(View.VISIBLE);
		}else{
			Bitmap bmp;
			// Uses the cached bitmap when bitmapCache exists and has one for this color; otherwise
			// a new bitmap is created for this call.
			if(bitmapCache != null && bitmapCache.containsKey(color)){
				bmp = (Bitmap) bitmapCache.get(color);
			}else{
				bmp = BitmapUtils.createColorBitmap(color);
			}
			image.setImageBitmap(bmp);
			text.setVisibility(View.GONE);
		}
	}

	void showPresetColorDialog(ImageView image, TextView text){
		int color = getPresetColor(image);
		// An empty slot opens the picker at -1, which as an ARGB int is 0xFFFFFFFF (opaque white),
		// with a brightness factor of 1.0.
		int initialColor = ColorUtils.applyBrightness(color == 0 ? -1 : color, 1.0f);
		ColorPickerDialog dialog = new ColorPickerDialog(getActivity(), initialColor, false,
				new ColorValueListener(this, image, text));
		dialog.setTitle("Select Color");
		dialog.show();
	}

	void savePresetColor(ImageView image, TextView text, int color){
		// Matched by reference like getPresetColor; an image outside the five slots stores nothing
		// but is still refreshed.
		if(image == preset1Image){
			UserSession.getInstance().setRgbDiyColor(1, color);
		}else if(image == preset2Image){
			UserSession.getInstance().setRgbDiyColor(2, color);
		}else if(image == preset3Image){
			UserSession.getInstance().setRgbDiyColor(3, color);
		}else if(image == preset4Image){
			UserSession.getInstance().setRgbDiyColor(4, color);
		}else if(image == preset5Image){
			UserSession.getInstance().setRgbDiyColor(5, color);
		}
		updatePreset(image, text);
	}

	/**
	 * Applies the preset of the clicked layout, or asks the user to set one first.
	 */
	void onPresetClicked(RelativeLayout layout){
		// Each branch reads the slot whose image belongs to the clicked layout, so layouts and
		// images must stay paired by number.
		if(layout == preset1Layout){
			int color = getPresetColor(preset1Image);
			// An empty slot shows a hint toast and sends nothing.
			if(color == 0){
				Toast.makeText(getActivity(), R.string.RGBVCtrller_DIY_note, Toast.LENGTH_LONG).show();
			}else{
				applyColor(color);
			}
		}else if(layout == preset2Layout){
			int color = getPresetColor(preset2Image);
			if(color == 0){
				Toast.makeText(getActivity(), R.string.RGBVCtrller_DIY_note, Toast.LENGTH_LONG).show();
			}else{
				applyColor(color);
			}
		}else if(layout == preset3Layout){
			int color = getPresetColor(preset3Image);
			if(color == 0){
				Toast.makeText(getActivity(), R.string.RGBVCtrller_DIY_note, Toast.LENGTH_LONG).show();
			}else{
				applyColor(color);
			}
		}else if(layout == preset4Layout){
			int color = getPresetColor(preset4Image);
			if(color == 0){
				Toast.makeText(getActivity(), R.string.RGBVCtrller_DIY_note, Toast.LENGTH_LONG).show();
			}else{
				applyColor(color);
			}
		}else if(layout == preset5Layout){
			int color = getPresetColor(preset5Image);
			if(color == 0){
				Toast.makeText(getActivity(), R.string.RGBVCtrller_DIY_note, Toast.LENGTH_LONG).show();
			}else{
				applyColor(color);
			}
		}
	}
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_rgb_wheel, null);
		preset1Text = (TextView) v.findViewById(R.id.tvfish_cs1);
		preset2Text = (TextView) v.findViewById(R.id.tvfish_cs2);
		preset3Text = (TextView) v.findViewById(R.id.tvfish_cs3);
		preset4Text = (TextView) v.findViewById(R.id.tvfish_cs4);
		preset5Text = (TextView) v.findViewById(R.id.tvfish_cs5);
		
		preset1Layout = (RelativeLayout) v.findViewById(R.id.layoutfish_cs1);
		preset2Layout = (RelativeLayout) v.findViewById(R.id.layoutfish_cs2);
		preset3Layout = (RelativeLayout) v.findViewById(R.id.layoutfish_cs3);
		preset4Layout = (RelativeLayout) v.findViewById(R.id.layoutfish_cs4);
		preset5Layout = (RelativeLayout) v.findViewById(R.id.layoutfish_cs5);
		
		preset1Image = (RoundedImageView) v.findViewById(R.id.ivfish_cs1);
		preset2Image = (RoundedImageView) v.findViewById(R.id.ivfish_cs2);
		preset3Image = (RoundedImageView) v.findViewById(R.id.ivfish_cs3);
		preset4Image = (RoundedImageView) v.findViewById(R.id.ivfish_cs4);
		preset5Image = (RoundedImageView) v.findViewById(R.id.ivfish_cs5);
		colorWheel = (HSVColorWheel) v.findViewById(R.id.hSVColorWheel1);
		rgbView = (RGBView) v.findViewById(R.id.rGBView1);
		colorPreview = (BorderTextView) v.findViewById(R.id.tvColorPrivew);
		lightSeekBar = (SeekBar) v.findViewById(R.id.seekBarLight);
		lightValueText = (TextView) v.findViewById(R.id.tvLightValue);
		
		// Brightness and wheel listeners are attached before the presets are drawn, and all five
		// layouts share one click and one long-click listener that tell the slots apart by the
		// layout passed to them.
		lightSeekBar.setOnSeekBarChangeListener(lightListener);
		colorWheel.setOnColorSelectedListener(new RgbColorPickerListener(this));
		
		RgbLayoutClickListener clickListener = new RgbLayoutClickListener(this);
		preset1Layout.setOnClickListener(clickListener);
		preset2Layout.setOnClickListener(clickListener);
		preset3Layout.setOnClickListener(clickListener);
		preset4Layout.setOnClickListener(clickListener);
		preset5Layout.setOnClickListener(clickListener);
		
		RgbLongClickListener longClickListener = new RgbLongClickListener(this);
		preset1Layout.setOnLongClickListener(longClickListener);
		preset2Layout.setOnLongClickListener(longClickListener);
		preset3Layout.setOnLongClickListener(longClickListener);
		preset4Layout.setOnLongClickListener(longClickListener);
		preset5Layout.setOnLongClickListener(longClickListener);

		// Only deviceType 21 starts this task; the same type is also the only one sendColor routes
		// through sendBytes.
		if(deviceType == 21) {
			startTask(120, 1);
		}
        // Draws each slot from its stored color, showing the hint text for empty ones.
        updatePreset(preset1Image,preset1Text);
        updatePreset(preset2Image,preset2Text);
        updatePreset(preset3Image,preset3Text);
        updatePreset(preset4Image,preset4Text);
        updatePreset(preset5Image,preset5Text);
		return v;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * Display only: updates the RGB readout and the preview swatch, and sends nothing.
	 */
	void showColor(Integer color){
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        rgbView.setRgb(red, green, blue);
        colorPreview.setBackgroundColor(color);
	}

	/**
	 * Picks a command builder by deviceType and sends to every address with the builder flag false
	 * and the white value 0. Types 4 and 129 use the checksum builder when minVersion is 2 or
	 * lower. Type 21 goes through sendBytes instead of sendToMany, and a deviceType outside the
	 * listed ones sends nothing.
	 */
	void sendColor(int color){
		int red = Color.red(color);
		int green = Color.green(color);
		int blue = Color.blue(color);
		
		if(deviceType == 4 || deviceType  == 129){
			if(minVersion <= 2){
				byte[] bytes = ChecksumCommandBuilder.getRgbCommand(red, green, blue, 0);
				DeviceManager.getInstance().sendToMany(addresses, bytes);
				return;
			}
			byte[] bytes = LedCommandBuilder.getRgbSwitchCommand(red, green, blue, 0, false);
			DeviceManager.getInstance().sendToMany(addresses, bytes);
			return;
		}
		if(deviceType == 51){
			byte[] bytes = LedCommandBuilder.getRgbSwitchCommand(red, green, blue, 0, false);
			DeviceManager.getInstance().sendToMany(addresses, bytes);
			return;
		}
		if(deviceType == 68 || deviceType == 84){
			byte[] bytes = LedCommandBuilder.getDelayCommand(red, green, blue, 0, false);
			DeviceManager.getInstance().sendToMany(addresses, bytes);
			return;
		}
		if(deviceType == 20){
			byte[] bytes = CommandBuilder.getSpeedCommand(red, green, blue);
			DeviceManager.getInstance().sendToMany(addresses, bytes);
			return;
		}
		if(deviceType == 21){
			sendBytes(LedCommandBuilder.getColorSwitchCommand(red, green, blue, false));
			return;
		}
		if(deviceType == 1){
			byte[] bytes = CommandBuilder.getRgbCommand(red, green, blue);
			DeviceManager.getInstance().sendToMany(addresses, bytes);
			return;
		}
		if(deviceType == 131){
			byte[] bytes = ModeCommandBuilder.getScheduleCommand(red, green, blue, 0, false);
			DeviceManager.getInstance().sendToMany(addresses, bytes);
			return;
		}
		if(deviceType == 37){
			byte[] bytes = LedCommandBuilder.getColorSwitchCommand(red, green, blue, false);
			DeviceManager.getInstance().sendToMany(addresses, bytes);
			return;
		}
	}
	
	/**
	 * Like sendColor, but with the builder flag true and only to addresses[0] with a loading
	 * indicator. Types 1 and 20 have no branch here, so a preview for them sends nothing.
	 */
	final void sendColorPreview(int color){
		int red = Color.red(color);
		int green = Color.green(color);
		int blue = Color.blue(color);
		if(deviceType == 4 || deviceType == 51 || deviceType == 129){
			sendWithLoading(LedCommandBuilder.getRgbSwitchCommand(red, green, blue, 0, true), addresses[0]);
		}else if(deviceType == 68 || deviceType == 84){
			sendWithLoading(LedCommandBuilder.getDelayCommand(red, green, blue, 0, true), addresses[0]);
		}else if(deviceType == 21 || deviceType == 37){
			sendWithLoading(LedCommandBuilder.getColorSwitchCommand(red, green, blue, true), addresses[0]);
		}else if(deviceType == 131){
			sendWithLoading(ModeCommandBuilder.getScheduleCommand(red, green, blue, 0, true), addresses[0]);
		}
	}

	/**
	 * Unlike applyColor, always calls sendColor, even when remoteControl is set.
	 */
	void selectColor(int color){
		currentColor = color;
		showColor(color);
		colorWheel.setColor(color);
		sendColor(ColorUtils.applyBrightness(color, lightSeekBar.getProgress() / 100f));
	}

    /**
     * Shows the color and sends it with the current brightness. */
	final void applyColor(int hexColor) {
		currentColor = hexColor;
        showColor(hexColor);
		colorWheel.setColor(hexColor);
		// The seek bar percent becomes a 0..1 factor: progress 50 gives 0.5.
		float value = lightSeekBar.getProgress() / 100f;
		final int rgbValue = ColorUtils.applyBrightness(hexColor, value);
		// Only here does remoteControl choose the single-address preview path over sending to all
		// addresses.
		if(!remoteControl){
			sendColor(rgbValue);
		}else{
            sendColorPreview(rgbValue);
		}
	}
    
	/**
	 * Sets the screen from a color without sending it: the seek bar and its label come from the
	 * HSV value (brightness) of the color.
	 */
	public final void setColor(int color){
		showColor(color);
		colorWheel.setColor(color);
		currentColor = color;
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		float value = hsv[2];
		// A black color would give value 0; it is shown as 100 instead, so the bar is never set to
		// zero here.
		if (value == 0)
			value = 1.0f;
		// For example 0xFF808080 has value 128/255 ≈ 0.502, giving progress and label 50.
		lightSeekBar.setProgress(Math.round(value * 100));
		lightValueText.setText(String.valueOf(Math.round(value * 100)));
	}

	@Override
	public final void onBytes(byte[] bytes) {
		// Forwards raw bytes to every address in addresses.
		DeviceManager.getInstance().sendToMany(self.addresses, bytes);
	}
}
