/*
 * Turns a tap on any of the fish popup's twenty item layouts into exactly one command, then closes
 * the popup. A single shared instance serves every item, so it tells them apart by comparing the
 * clicked view against the popup's fields by reference. Sixteen grid items send fixed codes. Four
 * custom items send a color looked up through colorFor.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

final class FishItemClickListener implements View.OnClickListener {
	final FishModePickerPopup picker;

	FishItemClickListener(FishModePickerPopup picker) {
		this.picker = picker;
	}

	@Override
	public final void onClick(View view) {
		// The cast holds because the popup attaches this listener only to its LinearLayout fields.
		// Grid item fishR_C maps to code 0x25 + (R-1)*4 + (C-1). For example, fish2_3 gives 0x25 +
		// 4 + 2 = 0x2B, and fish4_4 gives 0x34.
		LinearLayout fishItem = (LinearLayout)view;

		// Preset items send their own mode code; custom color items send 0x61 with the stored color.
		if (fishItem == this.picker.fish1_1Layout)
			this.picker.sendFishCommand((byte)0x25, (byte)0, (byte)0, (byte)0);
		else
			if (fishItem == this.picker.fish1_2Layout)
				this.picker.sendFishCommand((byte)0x26, (byte)0, (byte)0, (byte)0);
			else
				if (fishItem == this.picker.fish1_3Layout)
					this.picker.sendFishCommand((byte)0x27, (byte)0, (byte)0, (byte)0);
				else
					if (fishItem == this.picker.fish1_4Layout)
						this.picker.sendFishCommand((byte)0x28, (byte)0, (byte)0, (byte)0);
					else
						if (fishItem == this.picker.fish2_1Layout)
							this.picker.sendFishCommand((byte)0x29, (byte)0, (byte)0, (byte)0);
						else
							if (fishItem == this.picker.fish2_2Layout)
								this.picker.sendFishCommand((byte)0x2A, (byte)0, (byte)0, (byte)0);
							else
								if (fishItem == this.picker.fish2_3Layout)
									this.picker.sendFishCommand((byte)0x2B, (byte)0, (byte)0, (byte)0);
								else
									if (fishItem == this.picker.fish2_4Layout)
										this.picker.sendFishCommand((byte)0x2C, (byte)0, (byte)0, (byte)0);
									else
										if (fishItem == this.picker.fish3_1Layout)
											this.picker.sendFishCommand((byte)0x2D, (byte)0, (byte)0, (byte)0);
										else
											if (fishItem == this.picker.fish3_2Layout)
												this.picker.sendFishCommand((byte)0x2E, (byte)0, (byte)0, (byte)0);
											else
												if (fishItem == this.picker.fish3_3Layout)
													this.picker.sendFishCommand((byte)0x2F, (byte)0, (byte)0, (byte)0);
												else
													if (fishItem == this.picker.fish3_4Layout)
														this.picker.sendFishCommand((byte)0x30, (byte)0, (byte)0, (byte)0);
													else
														if (fishItem == this.picker.fish4_1Layout)
															this.picker.sendFishCommand((byte)0x31, (byte)0, (byte)0, (byte)0);
														else
															if (fishItem == this.picker.fish4_2Layout)
																this.picker.sendFishCommand((byte)0x32, (byte)0, (byte)0, (byte)0);
															else
																if (fishItem == this.picker.fish4_3Layout)
																	this.picker.sendFishCommand((byte)0x33, (byte)0, (byte)0, (byte)0);
																else
																	if (fishItem == this.picker.fish4_4Layout)
																		this.picker.sendFishCommand((byte)0x34, (byte)0, (byte)0, (byte)0);
																	else {
																		// This branch is reached only when no grid item
																		// matched. A view that matches none of the four
																		// custom fields sends nothing, but the popup still
																		// closes below.
																		int colorId;
																		if (fishItem == this.picker.fishCs1Layout) {
																			// The color is read from the session at click time
																			// with slot 1's default of red. It can therefore
																			// differ from the tint the swatch got when the popup
																			// was built.
																			colorId = this.picker.colorFor(this.picker.fishImageCs1);
																			// Each 0–255 channel is cast to a byte, which keeps
																			// the low eight bits, so a channel of 200 travels as
																			// -56.
																			this.picker.sendFishCommand((byte) 0x61,
																					(byte) Color.red(colorId),
																					(byte) Color.green(colorId),
																					(byte) Color.blue(colorId));
																		}
																		else if (fishItem == this.picker.fishCs2Layout) {
																			// Same as the first custom item, but for slot 2 with
																			// green as the default.
																			colorId = this.picker.colorFor(this.picker.fishImageCs2);
																			this.picker.sendFishCommand((byte) 0x61,
																					(byte) Color.red(colorId),
																					(byte) Color.green(colorId),
																					(byte) Color.blue(colorId));
																		}
																		else if (fishItem == this.picker.fishCs3Layout) {
																			// Same as the first custom item, but for slot 3 with
																			// blue as the default.
																			colorId = this.picker.colorFor(this.picker.fishImageCs3);
																			this.picker.sendFishCommand((byte) 0x61,
																					(byte) Color.red(colorId),
																					(byte) Color.green(colorId),
																					(byte) Color.blue(colorId));
																		}
																		else if (fishItem == this.picker.fishCs4Layout) {
																			// Same as the first custom item, but for slot 4 with
																			// white as the default.
																			colorId = this.picker.colorFor(this.picker.fishImageCs4);
																			this.picker.sendFishCommand((byte) 0x61,
																					(byte) Color.red(colorId),
																					(byte) Color.green(colorId),
																					(byte) Color.blue(colorId));
																		}
																	}

		// Dismissal happens after the command on every path, including a click that matched
		// nothing.
		if (this.picker.popupWindow != null){
			this.picker.popupWindow.dismiss();
		}
	}
}
