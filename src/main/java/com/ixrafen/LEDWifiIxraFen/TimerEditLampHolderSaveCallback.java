/*
 * Finishes a remote save of lamp-holder timers. Errors close the dialog and show a fixed message
 * along with the error code.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.cloud.Callback;

/**
 * Callback for saving timer settings to a lamp holder device.
 */
final class TimerEditLampHolderSaveCallback implements Callback {

    final TimerEditLampHolderActivity activity;

    TimerEditLampHolderSaveCallback(TimerEditLampHolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(int errorCode, String message) {
        activity.self.dismissProgressDialog();
        activity.showRemoteError("\u4fdd\u5b58\u65f6\u6bb5\u6570\u636e\u5931\u8d25", errorCode, message);
    }

    @Override
    public final void onSuccess(Object result) {
        activity.self.dismissProgressDialog();
        // Result code 1 tells the calling screen that the timers were saved.
        activity.self.setResult(1);
        activity.self.finish();
    }
}
