package com.ixrafen.LEDWifiIxraFen;

import smb.android.controls.ConfirmCallback;

/**
 * Dialog callback that cancels the setup in {@link SetupAPToRouterActivity}.
 */
final class MismatchDialogListener implements ConfirmCallback {
    final SetupAPToRouterActivity activity;

    MismatchDialogListener(SetupAPToRouterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean ok) {
        activity.cancelSetup();
    }
}
