/*
 * Steps the owner's wheel back by one entry, wrapping from the first entry to the last, and shows
 * the new entry's text in the model-name label.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;

import com.ixrafen.LEDWifiIxraFen.Model.TaggedValue;

final class PrevButtonListener implements View.OnClickListener
{
	final FunctionModeSelector owner;

	PrevButtonListener(final FunctionModeSelector owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View view) {
		final int current = this.owner.wheel.getCurrentItem();
		int index = 0;
		// Example: with 5 items, current 3 goes to 2 and current 0 wraps to 4. An empty list
		// yields -1, and get throws.
		if (current > 0) {
			index = current - 1;
		}
		else {
			index = this.owner.items.size() - 1;
		}
		final String text = ((TaggedValue)this.owner.items.get(index)).text;
		this.owner.modelNameText.setText(text);
		this.owner.wheel.setCurrentItem(index, true);
		this.owner.speedSeekBar.getProgress();
		final FunctionModeSelector owner = this.owner;
	}
}
