/*
 * Dialog callback that terminates the process with System.exit(0) for either answer.
 */
package com.ixrafen.LEDWifiIxraFen;

import smb.android.controls.ConfirmCallback;

final class ScanFailedListener implements ConfirmCallback {
    final SetupAPToRouterSTAActivity activity;

    ScanFailedListener(SetupAPToRouterSTAActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean ok) {
        System.exit(0);
    }
}
