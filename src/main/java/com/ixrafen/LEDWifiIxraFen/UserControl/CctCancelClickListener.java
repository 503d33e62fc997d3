/*
 * Closes the CCT picker's popup when cancel is pressed, sending nothing; the null check covers a
 * popup that was never shown.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;

final class CctCancelClickListener implements View.OnClickListener {
    
	final CctPickerPopup2 owner;
	
    CctCancelClickListener(CctPickerPopup2 dialog) {
        this.owner = dialog;
    }

    public final void onClick(View v) {
    	if (this.owner.popup != null)
    		this.owner.popup.dismiss();
    }
}
