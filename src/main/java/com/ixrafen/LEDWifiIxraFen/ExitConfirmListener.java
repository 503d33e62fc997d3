/*
 * Ends the process with System.exit(0) when the confirm dialog reports its result, skipping normal
 * activity teardown.
 */
package com.ixrafen.LEDWifiIxraFen;

import smb.android.controls.ConfirmCallback;

final class ExitConfirmListener implements ConfirmCallback {
    final DeviceListActivityCopy activity;

    ExitConfirmListener(DeviceListActivityCopy deviceListActivityCopy) {
        this.activity = deviceListActivityCopy;
    }

    @Override
    public final void onResult(boolean z) {
        System.exit(0);
    }
}
