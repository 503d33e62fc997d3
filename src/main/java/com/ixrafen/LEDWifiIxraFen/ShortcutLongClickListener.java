package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

/**
 * Long press on one of the eight shortcut items opens the editor for that item's icon and label.
 */
final class ShortcutLongClickListener implements View.OnLongClickListener {
    final LEDCCT_ALLShortcutFragment fragment;

    ShortcutLongClickListener(LEDCCT_ALLShortcutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning true consumes the long press so no click follows; views not matched return
        // false.
        boolean consumed = true;
        // Matched by identity against the eight stored views; a new item needs a branch here too.
        if (view == fragment.shortcutItem1) {
            LEDCCT_ALLShortcutFragment.onShortcutLongPress(fragment, fragment.shortcutIcon1, fragment.shortcutLabel1);
        } else if (view == fragment.shortcutItem2) {
            LEDCCT_ALLShortcutFragment.onShortcutLongPress(fragment, fragment.shortcutIcon2, fragment.shortcutLabel2);
        } else if (view == fragment.shortcutItem3) {
            LEDCCT_ALLShortcutFragment.onShortcutLongPress(fragment, fragment.shortcutIcon3, fragment.shortcutLabel3);
        } else if (view == fragment.shortcutItem4) {
            LEDCCT_ALLShortcutFragment.onShortcutLongPress(fragment, fragment.shortcutIcon4, fragment.shortcutLabel4);
        } else if (view == fragment.shortcutItem5) {
            LEDCCT_ALLShortcutFragment.onShortcutLongPress(fragment, fragment.shortcutIcon5, fragment.shortcutLabel5);
        } else if (view == fragment.shortcutItem6) {
            LEDCCT_ALLShortcutFragment.onShortcutLongPress(fragment, fragment.shortcutIcon6, fragment.shortcutLabel6);
        } else if (view == fragment.shortcutItem7) {
            LEDCCT_ALLShortcutFragment.onShortcutLongPress(fragment, fragment.shortcutIcon7, fragment.shortcutLabel7);
        } else if (view == fragment.shortcutItem8) {
            LEDCCT_ALLShortcutFragment.onShortcutLongPress(fragment, fragment.shortcutIcon8, fragment.shortcutLabel8);
        } else {
            consumed = false;
        }
        return consumed;
    }
}
