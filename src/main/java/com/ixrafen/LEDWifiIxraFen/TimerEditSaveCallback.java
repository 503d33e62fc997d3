/*
 * Finishes a remote timer save. On error it closes the dialog and shows the error code; on success
 * it finishes the editor.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.cloud.Callback;

/**
 * Callback for saving timer settings to a device.
 */
final class TimerEditSaveCallback implements Callback {

    final TimerEditActivity activity;

    TimerEditSaveCallback(TimerEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(int errorCode, String message) {
        activity.self.dismissProgressDialog();
        activity.showErrorByCode("Save failed", errorCode, message);
    }

    @Override
    public final void onSuccess(Object result) {
        activity.self.dismissProgressDialog();
        // Result code 1 tells the caller that the timer list changed.
        activity.self.setResult(1);
        activity.self.finish();
    }
}
