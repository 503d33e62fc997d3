/*
 * Advances the owner's wheel by one entry, wrapping from the last entry to the first, and shows
 * the new entry's text in the model-name label.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;

import com.ixrafen.LEDWifiIxraFen.Model.TaggedValue;

final class NextButtonListener implements View.OnClickListener
{
	final FunctionModeSelector owner;

	NextButtonListener(final FunctionModeSelector owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View view) {
		final int current = this.owner.wheel.getCurrentItem();
		int index = 0;
		// Example: with 5 items, current 2 goes to 3 and current 4 wraps to 0. An empty list
		// yields index 0, and get throws.
		if (current < this.owner.items.size() - 1) {
			index = current + 1;
		}
		else {
			index = 0;
		}
		final String text = ((TaggedValue)this.owner.items.get(index)).text;
		this.owner.modelNameText.setText(text);
		this.owner.wheel.setCurrentItem(index, true);
		this.owner.speedSeekBar.getProgress();
		final FunctionModeSelector owner = this.owner;
	}
}
