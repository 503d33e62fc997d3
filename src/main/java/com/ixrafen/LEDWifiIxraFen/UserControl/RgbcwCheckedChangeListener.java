/*
 * Flips the RGBCW popup's page to match the selected mode tab: color is child 0, CCT is child 1,
 * and built-in is child 2. Any other id leaves the page as it is.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.widget.RadioGroup;

import com.ixrafen.LEDWifiIxraFen.R;

final class RgbcwCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
	final RgbcwModePickerPopup picker;

	RgbcwCheckedChangeListener(RgbcwModePickerPopup picker) {
		this.picker = picker;
	}

	@Override
	public final void onCheckedChanged(RadioGroup modeGroup, int checkedId) {
		// resetToColorMode also checks rdbtnColor, which is already checked here, so in effect it
		// only flips the page.
		if (checkedId == R.id.rdbtnColor)
			this.picker.resetToColorMode();
		else if (checkedId == R.id.rdbtnCCT) {
			this.picker.pageFlipper.setDisplayedChild(1);
			// RadioGroup.check returns early when the id is already checked, so this call does not
			// fire the listener again and cannot loop.
			this.picker.modeGroup.check(R.id.rdbtnCCT);
		}
		else if (checkedId == R.id.rdbtnBuiltIn) {
			this.picker.pageFlipper.setDisplayedChild(2);
			this.picker.modeGroup.check(R.id.rdbtnBuiltIn);
		}
	}
}
