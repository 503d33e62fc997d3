/*
 * Toggles the selection of the tapped row in the list picker's adapter; setItems registers it
 * together with that adapter.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;
import android.widget.AdapterView;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
	
	final ListPickerPopup owner;
	
	ListItemClickListener(ListPickerPopup dialog) {
        this.owner = dialog;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
    	owner.adapter.toggleSelection(position);
    }
}
