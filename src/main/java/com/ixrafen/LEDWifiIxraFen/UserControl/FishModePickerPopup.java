/*
 * Presents a full-screen modal grid of sixteen preset items and four custom color items. Tapping
 * an item sends one command through the abstract sendFishCommand and closes the popup. The
 * constructor finds every item layout and swatch image, attaches one shared FishItemClickListener
 * to all twenty items, and tints each swatch with its slot color from UserSession. colorFor is
 * used both here for tinting and by the listener for sending, so a swatch always maps to the same
 * slot and default in both places. show creates the PopupWindow that the cancel and item listeners
 * dismiss.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.Common.UserSession;
import com.ixrafen.LEDWifiIxraFen.R;
import smb.android.util.BitmapUtils;
import smb.android.controls.LayoutHolder;

public abstract class FishModePickerPopup extends LayoutHolder {
	public FishModePickerPopup(Context context) {

		super(context);

		// The layout must be inflated before any findViewById call through getView can succeed.
		this.inflateView(R.layout.uc_pop_timermode_picker_fish);

		this.cancelButton = (Button)getView().findViewById(R.id.btnCancel);
		this.titleView = (TextView)getView().findViewById(R.id.tvTitle);

		this.cancelButton.setOnClickListener(new FishCancelClickListener(this));

		// The swatch images are looked up before the tints are applied at the end. Their
		// references also act as the keys that colorFor compares against.
		this.fishImageCs1 = (ImageView)this.getView().findViewById(R.id.ivfish_cs1);
		this.fishImageCs2 = (ImageView)this.getView().findViewById(R.id.ivfish_cs2);
		this.fishImageCs3 = (ImageView)this.getView().findViewById(R.id.ivfish_cs3);
		this.fishImageCs4 = (ImageView)this.getView().findViewById(R.id.ivfish_cs4);

		this.fish1_1Layout = (LinearLayout)this.getView().findViewById(R.id.layoutfish_1_1);
		this.fish1_2Layout = (LinearLayout)this.getView().findViewById(R.id.layoutfish_1_2);
		this.fish1_3Layout = (LinearLayout)this.getView().findViewById(R.id.layoutfish_1_3);
		this.fish1_4Layout = (LinearLayout)this.getView().findViewById(R.id.layoutfish_1_4);
		this.fish2_1Layout = (LinearLayout)this.getView().findViewById(R.id.layoutfish_2_1);
		this.fish2_2Layout = (LinearLayout)this.getView().findViewById(R.id.layoutfish_2_2);
		this.fish2_3Layout = (LinearLayout)this.getView().findViewById(R.id.layoutfish_2_3);
		this.fish2_4Layout = (LinearLayout)this.getView().findViewById(R.id.layoutfish_2_4);
		this.fish3_1Layout = (LinearLayout)this.getView().findViewById(R.id.layoutfish_3_1);
		this.fish3_2Layout = (LinearLayout)this.getView().findViewById(R.id.layoutfish_3_2);
		this.fish3_3Layout = (LinearLayout)this.getView().findViewById(R.id.layoutfish_3_3);
		this.fish3_4Layout = (LinearLayout)this.getView().findViewById(R.id.layoutfish_3_4);
		this.fish4_1Layout = (LinearLayout)this.getView().findViewById(R.id.layoutfish_4_1);
		this.fish4_2Layout = (LinearLayout)this.getView().findViewById(R.id.layoutfish_4_2);
		this.fish4_3Layout = (LinearLayout)this.getView().findViewById(R.id.layoutfish_4_3);
		this.fish4_4Layout = (LinearLayout)this.getView().findViewById(R.id.layoutfish_4_4);

		// These four layouts are the custom color items. The listener pairs each one with the
		// swatch image of the same number.
		this.fishCs1Layout = (LinearLayout)this.getView().findViewById(R.id.layoutfish_cs1);
		this.fishCs2Layout = (LinearLayout)this.getView().findViewById(R.id.layoutfish_cs2);
		this.fishCs3Layout = (LinearLayout)this.getView().findViewById(R.id.layoutfish_cs3);
		this.fishCs4Layout = (LinearLayout)this.getView().findViewById(R.id.layoutfish_cs4);

		// One instance serves all twenty items, which works because the listener identifies the
		// clicked item by reference rather than by its own state.
		View.OnClickListener itemListener = new FishItemClickListener(this);

		this.fish1_1Layout.setOnClickListener(itemListener);
		this.fish1_2Layout.setOnClickListener(itemListener);
		this.fish1_3Layout.setOnClickListener(itemListener);
		this.fish1_4Layout.setOnClickListener(itemListener);
		this.fish2_1Layout.setOnClickListener(itemListener);
		this.fish2_2Layout.setOnClickListener(itemListener);
		this.fish2_3Layout.setOnClickListener(itemListener);
		this.fish2_4Layout.setOnClickListener(itemListener);
		this.fish3_1Layout.setOnClickListener(itemListener);
		this.fish3_2Layout.setOnClickListener(itemListener);
		this.fish3_3Layout.setOnClickListener(itemListener);
		this.fish3_4Layout.setOnClickListener(itemListener);
		this.fish4_1Layout.setOnClickListener(itemListener);
		this.fish4_2Layout.setOnClickListener(itemListener);
		this.fish4_3Layout.setOnClickListener(itemListener);
		this.fish4_4Layout.setOnClickListener(itemListener);

		this.fishCs1Layout.setOnClickListener(itemListener);
		this.fishCs2Layout.setOnClickListener(itemListener);
		this.fishCs3Layout.setOnClickListener(itemListener);
		this.fishCs4Layout.setOnClickListener(itemListener);

		// Tinting runs last, after every view has been found. Each call decodes and tints the
		// background bitmap on its own.
		this.applyFishColor(this.fishImageCs1);
		this.applyFishColor(this.fishImageCs2);
		this.applyFishColor(this.fishImageCs3);
		this.applyFishColor(this.fishImageCs4);
	}

	Button cancelButton;
	/**
	 * Stays null until show runs. Every dismiss path checks it first.
	 */
	PopupWindow popupWindow;
	TextView titleView;
	/**
	 * These are custom items 1–4, and each sends the saved color of its own slot.
	 */
	LinearLayout fishCs1Layout, fishCs2Layout, fishCs3Layout, fishCs4Layout;
	LinearLayout fish1_1Layout, fish1_2Layout, fish1_3Layout, fish1_4Layout,
	fish2_1Layout, fish2_2Layout, fish2_3Layout, fish2_4Layout,
	fish3_1Layout, fish3_2Layout, fish3_3Layout, fish3_4Layout,
	fish4_1Layout, fish4_2Layout, fish4_3Layout, fish4_4Layout;
	/**
	 * These swatch images act as the keys for colorFor. Their tint is fixed when the popup is
	 * constructed.
	 */
	ImageView fishImageCs1, fishImageCs2, fishImageCs3, fishImageCs4;

	/**
	 * Maps a swatch image by reference to its slot's saved color: Cs1 to slot 1 with red as the
	 * default, Cs2 to slot 2 with green, Cs3 to slot 3 with blue, and Cs4 to slot 4 with white.
	 */
	int colorFor(ImageView fishImage) {
		// Any other view, including null, falls through to this blue without reading the session.
		int color = Color.BLUE;
		if (fishImage == this.fishImageCs1)
			color = UserSession.getInstance().getAquariumColor(1, Color.RED);
		else if (fishImage == this.fishImageCs2)
			color = UserSession.getInstance().getAquariumColor(2, Color.GREEN);
		else if (fishImage == this.fishImageCs3)
			color = UserSession.getInstance().getAquariumColor(3, Color.BLUE);
		else if (fishImage == this.fishImageCs4)
			color = UserSession.getInstance().getAquariumColor(4, Color.WHITE);
		return color;
	}

	/**
	 * Decodes the shared background drawable and tints it with the slot's color, giving each
	 * swatch its own bitmap.
	 */
	private void applyFishColor(ImageView fishImage) {
		int color = this.colorFor(fishImage);
		fishImage.setImageBitmap(BitmapUtils.tintBitmap(BitmapUtils.decodeResource(this.getContext(), R.drawable.fish_cs_bg), color));
	}

	/**
	 * Creates a full-screen, focusable window over a semi-transparent gray backdrop, and a touch
	 * outside it does not close it. Calling show again replaces the field, so the listeners close
	 * only the newest window.
	 */
	public final void show(View inView) {
		this.popupWindow = new PopupWindow(this.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		this.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(200, 100, 100, 100)));
		this.popupWindow.setOutsideTouchable(false);
		this.popupWindow.setFocusable(true);
		this.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		this.popupWindow.showAtLocation(inView, Gravity.CENTER, 0, 0);
	}

	/**
	 * Works before or after show, because the title view is found in the constructor.
	 */
	public final void setTitle(String title) {
		this.titleView.setText(title);
	}

	/**
	 * Despite its name, the first argument is a mode code. Grid items send 0x25–0x34 with all
	 * three channels zero. Custom items send 0x61 followed by the red, green and blue bytes.
	 */
	public abstract void sendFishCommand(byte string, byte redPwm, byte greenPwm, byte bluePwm);
}
