package com.ixrafen.LEDWifiIxraFen.adapter;

import android.widget.CompoundButton;

import com.ixrafen.LEDWifiIxraFen.Model.TaggedValue;

/**
 * Keeps a row's check box and the flag of its item in step, so getSelectedItems sees the choice.
 */
final class ItemCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final MultiSelectAdapter adapter;
    private final TaggedValue item;

    ItemCheckedChangeListener(MultiSelectAdapter multiSelectAdapter, TaggedValue taggedValue) {
        this.adapter = multiSelectAdapter;
        this.item = taggedValue;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.item.setFlag(isChecked);
    }
}
