/*
 * Casts each clicked view to LinearLayout and passes it to the shortcut fragment's onLayoutClick,
 * so this listener belongs only on LinearLayout items.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;
import android.widget.LinearLayout;

final class ShortcutItemClickListener implements View.OnClickListener {
    final LEDCCT_ALLShortcutFragment fragment;

    ShortcutItemClickListener(LEDCCT_ALLShortcutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onLayoutClick((LinearLayout) view);
    }
}
