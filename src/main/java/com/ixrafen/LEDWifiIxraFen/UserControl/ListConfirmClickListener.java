/*
 * Hands the adapter's selected items to onItemsSelected and then closes the popup; setItems must
 * have run first, because it creates the adapter.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;

final class ListConfirmClickListener implements View.OnClickListener {
    
	final ListPickerPopup owner;
	
	ListConfirmClickListener(ListPickerPopup dialog) {
        this.owner = dialog;
    }

    public final void onClick(View v) {
    	owner.onItemsSelected(owner.adapter.getSelectedItems());
    	
    	if (this.owner.popup != null)
    		this.owner.popup.dismiss();
    }
}
