/*
 * Checks the trimmed password against the network's security type before passing it to onConfirm;
 * a rejected length shows a toast and returns, leaving the popup open.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;
import android.widget.Toast;

import com.ixrafen.LEDWifiIxraFen.R;

final class WifiConfirmClickListener implements View.OnClickListener {
    
	final WifiPasswordPopup owner;
	
	WifiConfirmClickListener(WifiPasswordPopup dialog) {
        this.owner = dialog;
    }

    public final void onClick(View v) {
    	String password = owner.passwordView.getText().toString().trim();
    	
    	// WEP keys: 5 or 13 characters are ASCII, 10 or 26 are hex
    	if (owner.wifi.getSecurity().startsWith("WEP"))
        {
            // Security is rewritten on the shared WifiNetwork before onConfirm: a 5-character key
            // turns WEP into WEP-A, a 10-character key into WEP-H, and any other length is
            // refused.
            if ((password.length() == 5) || (password.length() == 13))
            {
                owner.wifi.setSecurity("WEP-A");
            }
            else
            {
                if ((password.length() != 10) && (password.length() != 26))
                {
                    Toast.makeText(owner.getContext(), R.string.ToRouter_password_WEP, Toast.LENGTH_LONG).show();
                    return;
                }
                else
                {
                    owner.wifi.setSecurity("WEP-H");
                }
            }
        }
    	else if (!owner.wifi.getSecurity().equalsIgnoreCase("NONE") && (password.length() < 8))
        {
            // Any type other than NONE, in any case, needs at least 8 characters; NONE accepts
            // even an empty password.
            Toast.makeText(owner.getContext(), R.string.txt_password_8_more, Toast.LENGTH_LONG).show();
            return;
        }

    	// The popup is not dismissed here.
    	owner.onConfirm(owner.wifi,password);
    }
}
