/*
 * Closes the owning Wi-Fi info popup's window when Cancel is clicked, doing nothing if show() has
 * not yet created it.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;

final class ApWifiCancelListener implements android.view.View.OnClickListener {

    ApWifiCancelListener(ApWifiInfoPopup popup) {
        owner = popup;
    }

    final ApWifiInfoPopup owner;

    @Override
    public final void onClick(View v) {

        if (owner.popup != null)
            owner.popup.dismiss();
    }
}
