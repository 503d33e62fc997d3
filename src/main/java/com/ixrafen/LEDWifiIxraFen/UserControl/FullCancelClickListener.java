/*
 * Closes the full timer picker without sending anything; a popup that show never created is left
 * alone.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;

final class FullCancelClickListener implements View.OnClickListener {
    
	final TimerModeFullPickerPopup owner;
	
    FullCancelClickListener(TimerModeFullPickerPopup dialog) {
        this.owner = dialog;
    }

    public final void onClick(View v) {
    	
    	if (this.owner.popup != null)
    		this.owner.popup.dismiss();
    }
}
