/*
 * When the wheel reports a selection, shows the chosen entry's text in the owner's model-name
 * label, then calls setCurrentItem on that same index with true as its second argument.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import com.ixrafen.LEDWifiIxraFen.Model.TaggedValue;
import com.ixrafen.LEDWifiIxraFen.View.Wheel.WheelSelectListener;

final class FunctionWheelListener implements WheelSelectListener
{
	final FunctionModeSelector owner;

	FunctionWheelListener(final FunctionModeSelector owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemSelected() {
		final int index = this.owner.wheel.getCurrentItem();
		final String text = ((TaggedValue)this.owner.items.get(index)).text;
		this.owner.modelNameText.setText(text);
		this.owner.wheel.setCurrentItem(index, true);
		this.owner.speedSeekBar.getProgress();
		final FunctionModeSelector owner = this.owner;
	}
}
