/*
 * Passes a row click to the owning sheet's onItemSelected, with the position and its TaggedValue,
 * and then closes the sheet.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;
import android.widget.AdapterView;

import com.ixrafen.LEDWifiIxraFen.Model.TaggedValue;

final class ActionSheetItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    ActionSheetItemClickListener(ActionSheetPopup popup) {
        owner = popup;
    }

    final ActionSheetPopup owner;

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes owner.items directly, which lines up because setItems built the
        // adapter over this same list.
        TaggedValue taggedValue = (TaggedValue)owner.items.get(position);
        owner.onItemSelected(position, taggedValue);
        // 点击后自动取消框
        owner.dismiss();
    }
}
