/*
 * Confirmation callback that ends the whole process with System.exit(0) only on a positive answer;
 * declining leaves the app running.
 */
package com.ixrafen.LEDWifiIxraFen;

import smb.android.controls.ConfirmCallback;

final class ExitAppListener implements ConfirmCallback {
    final StartActivity activity;

    ExitAppListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean ok) {
        if (ok) {
            System.exit(0);
        }
    }
}
