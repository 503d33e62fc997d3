/*
 * Runs an aquarium screen with 16 effect tiles and 4 color slots. Tapping an effect tile sends
 * built-in mode code 37..52. Tapping a color slot sends the color stored in UserSession for that
 * slot number. showColorPicker starts from the stored color, and saveFishColor stores a new color
 * and retints the slot image. Every send branches on remoteControl: remote sends go through
 * sendWithLoading to the first address, and direct sends go to all addresses with a builder chosen
 * by minVersion. Views are mapped to slot numbers and codes by reference identity.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrafen.LEDWifiIxraFen.Common.UserSession;
import com.ixrafen.LEDWifiIxraFen.View.ColorPickerDialog;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.b.command.ChecksumCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;
import smb.android.util.BitmapUtils;

public class LEDFishFragment extends LEDControlFragmentBase {
	

	 ImageView fishImage1;
	 ImageView fishImage2;
	 ImageView fishImage3;
	 ImageView fishImage4;
	
	 LinearLayout fishLayout1_1;
	 LinearLayout fishLayout1_2;
	 LinearLayout fishLayout1_3;
	 LinearLayout fishLayout1_4;
	
	 LinearLayout fishLayout2_1;
	 LinearLayout fishLayout2_2;
	 LinearLayout fishLayout2_3;
	 LinearLayout fishLayout2_4;
	
	 LinearLayout fishLayout3_1;
	 LinearLayout fishLayout3_2;
	 LinearLayout fishLayout3_3;
	 LinearLayout fishLayout3_4;
	
	 LinearLayout fishLayout4_1;
	 LinearLayout fishLayout4_2;
	 LinearLayout fishLayout4_3;
	 LinearLayout fishLayout4_4;
	
	 LinearLayout colorLayout1;
	 LinearLayout colorLayout2;
	 LinearLayout colorLayout3;
	 LinearLayout colorLayout4;

	 /**
	  * Refers to the same object as this; showColorPicker uses it to reach the activity.
	  */
	 LEDFishFragment self = this;
	

	/**
	 * Maps the four slot images to slots 1..4 by reference and passes a fallback of red, green,
	 * blue or white to getAquariumColor for each. Any other view returns Color.BLUE without
	 * reading the session.
	 */
	private int pickColor(ImageView image) {
		int initialColor = Color.BLUE;
		if (image == fishImage1) {
			initialColor = UserSession.getInstance().getAquariumColor(1, Color.RED);
		} else if (image == fishImage2) {
			initialColor = UserSession.getInstance().getAquariumColor(2, Color.GREEN);
		} else if (image == fishImage3) {
			initialColor = UserSession.getInstance().getAquariumColor(3, Color.BLUE);
		} else if (image == fishImage4) {
			initialColor = UserSession.getInstance().getAquariumColor(4, Color.WHITE);
		}

		return initialColor;
	}

	/**
	 * b & 255 turns the signed byte into 0..255. Codes 37..52 keep their value, but a byte such as
	 * (byte) 200 is -56 and becomes 200 again only through the mask.
	 */
	private void sendEffect(byte b) {
		// send to device
		if (this.remoteControl) {
			// Remote mode sends the remote-flagged command to addresses[0] only, with a fixed 0 as
			// the second argument.
			byte[] message = LedCommandBuilder.getBuiltInModeCommand(b & 255, (byte) 0, true);
			sendWithLoading(message, addresses[0]);
		} else {
			byte[] ds = null;
			// Direct mode uses the checksum builder when minVersion is 2 or below and
			// LedCommandBuilder otherwise, and sends to every address.
			if (minVersion <= 2) {
				ds = ChecksumCommandBuilder.getBuiltInModeCommand(b & 255, (byte) 0);
				DeviceManager.getInstance().sendToMany(addresses, ds);
			} else {
				ds = LedCommandBuilder.getBuiltInModeCommand(b & 255,(byte) 0, false);
				DeviceManager.getInstance().sendToMany(addresses, ds);
			}
		}
	}

	/**
	 * The color is split into channels with Color.red, green and blue, so 0xFF00FF00 gives r=0,
	 * g=255, b=0. The fourth argument is always 0.
	 */
	private void sendColor(int color) {

		if (this.remoteControl) {
			byte[] message = LedCommandBuilder.getRgbSwitchCommand(Color.red(color),
					Color.green(color), Color.blue(color), 0, true);
			sendWithLoading(message, addresses[0]);
		} else {
			byte[] b = null;
			int r = Color.red(color);
			int g = Color.green(color);
			int bb = Color.blue(color);
			if (minVersion <= 2) {
				b = ChecksumCommandBuilder.getRgbCommand(r,g,bb, 0);
				DeviceManager.getInstance().sendToMany(addresses, b);
			} else {
				b = LedCommandBuilder.getRgbSwitchCommand(r,g,bb, 0, false);
				DeviceManager.getInstance().sendToMany(addresses, b);
			}
		}

	}

	// shows the color picker for one of the color slots
	void showColorPicker(ImageView image) {
		// The picker opens at the slot's currently stored color.
		int color = pickColor(image);
		// The listener is given this fragment and the tapped image.
		ColorPickerDialog dialog = new ColorPickerDialog(getActivity(), color,
				new FishColorListener(this, image));
		dialog.setTitle((String) self.getActivity().getText(R.string.fish_selColor));
		dialog.show();
	}

	// stores the picked color and updates the slot image
	void saveFishColor(ImageView image, int color) {
		// The slot number is chosen by reference; a view that is none of the four slot images
		// stores nothing but is still tinted.
		if (image == fishImage1) {
			UserSession.getInstance().setAquariumCustomColor(1, color);
		} else if (image == fishImage2) {
			UserSession.getInstance().setAquariumCustomColor(2, color);
		} else if (image == fishImage3) {
			UserSession.getInstance().setAquariumCustomColor(3, color);
		} else if (image == fishImage4) {
			UserSession.getInstance().setAquariumCustomColor(4, color);
		}
		// The base drawable is decoded again and tinted with the new color, the same way
		// refreshColorImage draws it.
		image.setImageBitmap(BitmapUtils.tintBitmap(BitmapUtils.decodeResource(getActivity(),
				R.drawable.fish_cs_bg), color));
	}

	// effect layouts send effect codes 37..52, color layouts send the stored colors
	void onFishLayoutClick(LinearLayout layout) {
		// Tile row r, column c sends 36 + (r-1)*4 + c. For example, fishLayout3_2 gives 36 + 8 + 2
		// = 46.
		if (layout == fishLayout1_1) {
			sendEffect((byte) 37);
		} else if (layout == fishLayout1_2) {
			sendEffect((byte) 38);
		} else if (layout == fishLayout1_3) {
			sendEffect((byte) 39);
		} else if (layout == fishLayout1_4) {
			sendEffect((byte) 40);
		} else if (layout == fishLayout2_1) {
			sendEffect((byte) 41);
		} else if (layout == fishLayout2_2) {
			sendEffect((byte) 42);
		} else if (layout == fishLayout2_3) {
			sendEffect((byte) 43);
		} else if (layout == fishLayout2_4) {
			sendEffect((byte) 44);
		} else if (layout == fishLayout3_1) {
			sendEffect((byte) 45);
		} else if (layout == fishLayout3_2) {
			sendEffect((byte) 46);
		} else if (layout == fishLayout3_3) {
			sendEffect((byte) 47);
		} else if (layout == fishLayout3_4) {
			sendEffect((byte) 48);
		} else if (layout == fishLayout4_1) {
			sendEffect((byte) 49);
		} else if (layout == fishLayout4_2) {
			sendEffect((byte) 50);
		} else if (layout == fishLayout4_3) {
			sendEffect((byte) 51);
		} else if (layout == fishLayout4_4) {
			sendEffect((byte) 52);
		} else if (layout == colorLayout1) {
			// pickColor reads the session at tap time, so a color stored by saveFishColor is what
			// the next tap sends.
			sendColor(pickColor(fishImage1));
		} else if (layout == colorLayout2) {
			sendColor(pickColor(fishImage2));
		} else if (layout == colorLayout3) {
			sendColor(pickColor(fishImage3));
		} else if (layout == colorLayout4) {
			sendColor(pickColor(fishImage4));
		}
	}

	/**
	 * Draws the slot image from the stored color, or from the fallback passed in pickColor.
	 */
	private void refreshColorImage(ImageView imgView) {

		int color = pickColor(imgView);
		Bitmap bg = BitmapUtils.decodeResource(getActivity(), R.drawable.fish_cs_bg);

		bg = BitmapUtils.tintBitmap(bg, color);
		imgView.setImageBitmap(bg);
	}

	/**
	 * Device replies are ignored on this screen.
	 */
	@Override
	public final void onBytes(byte[] arg0) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_aquarium, null);

		// m bind images
		fishImage1 = (ImageView) contentView
				.findViewById(R.id.ivfish_cs1);
		fishImage2 = (ImageView) contentView
				.findViewById(R.id.ivfish_cs2);
		fishImage3 = (ImageView) contentView
				.findViewById(R.id.ivfish_cs3);
		fishImage4 = (ImageView) contentView
				.findViewById(R.id.ivfish_cs4);

		// m bind fish layout
		fishLayout1_1 = (LinearLayout) contentView
				.findViewById(R.id.layoutfish_1_1);
		fishLayout1_2 = (LinearLayout) contentView
				.findViewById(R.id.layoutfish_1_2);
		fishLayout1_3 = (LinearLayout) contentView
				.findViewById(R.id.layoutfish_1_3);
		fishLayout1_4 = (LinearLayout) contentView
				.findViewById(R.id.layoutfish_1_4);

		fishLayout2_1 = (LinearLayout) contentView
				.findViewById(R.id.layoutfish_2_1);
		fishLayout2_2 = (LinearLayout) contentView
				.findViewById(R.id.layoutfish_2_2);
		fishLayout2_3 = (LinearLayout) contentView
				.findViewById(R.id.layoutfish_2_3);
		fishLayout2_4 = (LinearLayout) contentView
				.findViewById(R.id.layoutfish_2_4);

		fishLayout3_1 = (LinearLayout) contentView
				.findViewById(R.id.layoutfish_3_1);
		fishLayout3_2 = (LinearLayout) contentView
				.findViewById(R.id.layoutfish_3_2);
		fishLayout3_3 = (LinearLayout) contentView
				.findViewById(R.id.layoutfish_3_3);
		fishLayout3_4 = (LinearLayout) contentView
				.findViewById(R.id.layoutfish_3_4);

		fishLayout4_1 = (LinearLayout) contentView
				.findViewById(R.id.layoutfish_4_1);
		fishLayout4_2 = (LinearLayout) contentView
				.findViewById(R.id.layoutfish_4_2);
		fishLayout4_3 = (LinearLayout) contentView
				.findViewById(R.id.layoutfish_4_3);
		fishLayout4_4 = (LinearLayout) contentView
				.findViewById(R.id.layoutfish_4_4);

		// m bind color layout
		colorLayout1 = (LinearLayout) contentView
				.findViewById(R.id.layoutfish_cs1);
		colorLayout2 = (LinearLayout) contentView
				.findViewById(R.id.layoutfish_cs2);
		colorLayout3 = (LinearLayout) contentView
				.findViewById(R.id.layoutfish_cs3);
		colorLayout4 = (LinearLayout) contentView
				.findViewById(R.id.layoutfish_cs4);

		fishLayout1_1.setOnClickListener(new FishEmptyClickListener(this));

		// bind onclick listener
		FishLayoutClickListener fishListener = new FishLayoutClickListener(this);
		FishLongClickListener colorListener = new FishLongClickListener(this);

		fishLayout1_1.setOnClickListener(fishListener);
		fishLayout1_2.setOnClickListener(fishListener);
		fishLayout1_3.setOnClickListener(fishListener);
		fishLayout1_4.setOnClickListener(fishListener);

		fishLayout2_1.setOnClickListener(fishListener);
		fishLayout2_2.setOnClickListener(fishListener);
		fishLayout2_3.setOnClickListener(fishListener);
		fishLayout2_4.setOnClickListener(fishListener);

		fishLayout3_1.setOnClickListener(fishListener);
		fishLayout3_2.setOnClickListener(fishListener);
		fishLayout3_3.setOnClickListener(fishListener);
		fishLayout3_4.setOnClickListener(fishListener);

		fishLayout4_1.setOnClickListener(fishListener);
		fishLayout4_2.setOnClickListener(fishListener);
		fishLayout4_3.setOnClickListener(fishListener);
		fishLayout4_4.setOnClickListener(fishListener);

		// The color slots get both this click listener and the separate long-click listener below.
		colorLayout1.setOnClickListener(fishListener);
		colorLayout2.setOnClickListener(fishListener);
		colorLayout3.setOnClickListener(fishListener);
		colorLayout4.setOnClickListener(fishListener);

		// m long click

		colorLayout1.setOnLongClickListener(colorListener);
		colorLayout2.setOnLongClickListener(colorListener);
		colorLayout3.setOnLongClickListener(colorListener);
		colorLayout4.setOnLongClickListener(colorListener);

		// load color bg
		refreshColorImage(fishImage1);
		refreshColorImage(fishImage2);
		refreshColorImage(fishImage3);
		refreshColorImage(fishImage4);

		return contentView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

}
