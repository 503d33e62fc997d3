/*
 * Turns a confirm dialog's result into an ActionCallback. Whatever the answer, onResult runs the
 * stored callback once, and does nothing when that callback is null.
 */
package com.ixrafen.LEDWifiIxraFen;

import smb.android.controls.ConfirmCallback;

/** Confirm dialog listener that triggers a callback on dismiss. */
final class ActivityDismissListener implements ConfirmCallback {
    final LEDActivityBase activity;
    private final ActionCallback callback;

    ActivityDismissListener(LEDActivityBase ledActivityBase, ActionCallback actionCallbackValue) {
        this.activity = ledActivityBase;
        this.callback = actionCallbackValue;
    }

    @Override
    public final void onResult(boolean result) {
        if (callback != null) {
            callback.onAction();
        }
    }
}
