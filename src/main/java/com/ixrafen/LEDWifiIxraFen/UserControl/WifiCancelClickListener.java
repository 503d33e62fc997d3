/*
 * Closes the password popup without confirming; a popup that was never shown is left alone.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;

final class WifiCancelClickListener implements View.OnClickListener {
    
	final WifiPasswordPopup owner;
	
	WifiCancelClickListener(WifiPasswordPopup dialog) {
        this.owner = dialog;
    }

    public final void onClick(View v) {
    	if (this.owner.popup != null)
    		this.owner.popup.dismiss();
    }
}
