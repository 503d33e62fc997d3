/*
 * Closes the owning action sheet when its root view is clicked, through dismiss(), which does
 * nothing before show() has created the window.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;

final class ActionSheetBackgroundListener implements android.view.View.OnClickListener {

    ActionSheetBackgroundListener(ActionSheetPopup popup) {
        owner = popup;
    }

    final ActionSheetPopup owner;

    @Override
    public final void onClick(View view) {
        owner.dismiss();
    }
}
