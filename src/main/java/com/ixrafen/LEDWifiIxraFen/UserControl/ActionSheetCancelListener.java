/*
 * Closes the owning action sheet's window when Cancel is clicked; the null check makes the click a
 * no-op if show() has not yet created the window.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;

final class ActionSheetCancelListener implements android.view.View.OnClickListener {

    ActionSheetCancelListener(ActionSheetPopup popup) {
        owner = popup;
    }

    final ActionSheetPopup owner;

    @Override
    public final void onClick(View v) {
        if (owner.popup != null)
            owner.popup.dismiss();
    }
}
