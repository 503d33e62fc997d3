/*
 * Closes the list picker without reporting a selection; a popup that was never shown is left
 * alone.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;

final class ListCancelClickListener implements View.OnClickListener {
    
	final ListPickerPopup owner;
	
	ListCancelClickListener(ListPickerPopup dialog) {
        this.owner = dialog;
    }

    public final void onClick(View v) {
    	if (this.owner.popup != null)
    		this.owner.popup.dismiss();
    }
}
