/*
 * Reads the value from whichever mode tab is checked, packs it into the six-byte sendCommand call,
 * and closes the popup. If none of the three known tabs is checked, nothing is sent, but the popup
 * still closes.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.graphics.Color;
import android.view.View;

import com.ixrafen.LEDWifiIxraFen.R;

final class RgbcwConfirmClickListener implements View.OnClickListener {
	final RgbcwModePickerPopup picker;

	RgbcwConfirmClickListener(RgbcwModePickerPopup picker) {
		this.picker = picker;
	}

	@Override
	public final void onClick(View view) {
		// The chosen color is split into its channels, and each 0–255 value is cast to a byte. For
		// example, a red of 200 is sent as -56.
		if (this.picker.modeGroup.getCheckedRadioButtonId() == R.id.rdbtnColor) {
			int color = this.picker.colorPage.getCurrentValue();
			int red = Color.red(color);
			int green = Color.green(color);
			int blue = Color.blue(color);

			// A device type of 2 uses code 0x41 for a color. Every other type uses 0x61, the same
			// code the CCT tab sends with its color bytes set to zero.
			if (this.picker.deviceType == 2)
				this.picker.sendCommand((byte)0x41, (byte)red, (byte)green, (byte)blue, (byte)0, (byte)0);
			else
				this.picker.sendCommand((byte)0x61, (byte)red, (byte)green, (byte)blue, (byte)0, (byte)0);
		}
		else if (this.picker.modeGroup.getCheckedRadioButtonId() == R.id.rdbtnCCT) {
			// Converts each percentage to 0–255 by truncation, so 40% gives 102. At 100% the
			// result is 255, which the byte cast stores as -1.
			int warmValue = (int)((float)this.picker.cctPage.warmSeekBar.getProgress() / 100f * (float)255);
			int coolValue = (int)((float)this.picker.cctPage.coolSeekBar.getProgress() / 100f * (float)255);

			this.picker.sendCommand((byte)0x61, (byte)0, (byte)0, (byte)0, (byte)warmValue, (byte)coolValue);

		}
		else if (this.picker.modeGroup.getCheckedRadioButtonId() == R.id.rdbtnBuiltIn) {
			// The built-in mode puts the selected code in the first position and the speed in the
			// second, and the other four positions stay zero.
			byte modeValue = this.picker.builtInPage.getSelectedCode();
			byte speedValue = this.picker.builtInPage.getSpeedValue();
			this.picker.sendCommand(modeValue, speedValue, (byte)0, (byte)0, (byte)0, (byte)0);
		}

		// The popup closes after sending, whichever tab is checked.
		if (this.picker.popupWindow != null){
			this.picker.popupWindow.dismiss();
		}
	}
}
