/*
 * Opens the shortcut editor for a long-pressed shortcut. Each of the eight layouts is compared by
 * identity and paired with its numbered image and text views, so shortcutLayout5 edits ivCs5 and
 * tvCs5.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

final class ShortcutLongClickListener implements View.OnLongClickListener {
    final LEDCCT_ALLShortcutFragment fragment;

    ShortcutLongClickListener(LEDCCT_ALLShortcutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        // Starts as consumed; any other view returns false, leaving the long press unconsumed so
        // the default handling can run.
        boolean consumed = true;
        if (view == fragment.shortcutLayout1) {
            fragment.showShortcutEditor(fragment.ivCs1, fragment.tvCs1);
        } else if (view == fragment.shortcutLayout2) {
            fragment.showShortcutEditor(fragment.ivCs2, fragment.tvCs2);
        } else if (view == fragment.shortcutLayout3) {
            fragment.showShortcutEditor(fragment.ivCs3, fragment.tvCs3);
        } else if (view == fragment.shortcutLayout4) {
            fragment.showShortcutEditor(fragment.ivCs4, fragment.tvCs4);
        } else if (view == fragment.shortcutLayout5) {
            fragment.showShortcutEditor(fragment.ivCs5, fragment.tvCs5);
        } else if (view == fragment.shortcutLayout6) {
            fragment.showShortcutEditor(fragment.ivCs6, fragment.tvCs6);
        } else if (view == fragment.shortcutLayout7) {
            fragment.showShortcutEditor(fragment.ivCs7, fragment.tvCs7);
        } else if (view == fragment.shortcutLayout8) {
            fragment.showShortcutEditor(fragment.ivCs8, fragment.tvCs8);
        } else {
            consumed = false;
        }
        return consumed;
    }
}
