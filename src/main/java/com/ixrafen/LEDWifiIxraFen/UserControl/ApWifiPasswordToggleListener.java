/*
 * Shows the password row while the checkbox is ticked and hides it otherwise. A CheckBox toggles
 * itself before it calls its click listener, so isChecked already gives the new state.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;

final class ApWifiPasswordToggleListener implements android.view.View.OnClickListener {

    ApWifiPasswordToggleListener(ApWifiInfoPopup popup) {
        owner = popup;
    }

    final ApWifiInfoPopup owner;

    @Override
    public final void onClick(View v) {
        if (owner.chkRequestPassword.isChecked())
            owner.passwordLayout.setVisibility(View.VISIBLE);
        else
            owner.passwordLayout.setVisibility(View.GONE);
    }
}
