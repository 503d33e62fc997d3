/*
 * Click listener for the shortcut fragment; its click handler runs no action and changes no state.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

final class ShortcutClickStub implements View.OnClickListener {
    final LEDCCT_ALLShortcutFragment fragment;

    ShortcutClickStub(LEDCCT_ALLShortcutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }
}
