/*
 * Closes the owning CctPickerPopup's window without calling onConfirm, doing nothing if show() has
 * not yet created it.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;

final class CctPickerCancelListener implements android.view.View.OnClickListener {

    CctPickerCancelListener(CctPickerPopup popup) {
        owner = popup;
    }

    final CctPickerPopup owner;

    @Override
    public final void onClick(View view) {
        if (owner.popup != null)
            owner.popup.dismiss();
    }
}
