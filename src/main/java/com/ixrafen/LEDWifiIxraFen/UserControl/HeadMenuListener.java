/*
 * Starts the head view's menu action by calling onStart on the callback stored by setCallback. The
 * callback is read without a null check, so setCallback must run before the button can be clicked.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;

final class HeadMenuListener implements android.view.View.OnClickListener {

    HeadMenuListener(LEDHeadView view) {
        this.owner = view;
    }

    private final LEDHeadView owner;

    @Override
    public final void onClick(View v) {
        owner.menuCallback.onStart();
    }
}
