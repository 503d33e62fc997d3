/*
 * Callback for the failure dialog of LoadApModelFallbackTask; it finishes the StartActivity
 * reached through the task for either dialog answer.
 */
package com.ixrafen.LEDWifiIxraFen;

import smb.android.controls.ConfirmCallback;

final class FinishAfterErrorListener implements ConfirmCallback {
    final LoadApModelFallbackTask task;

    FinishAfterErrorListener(LoadApModelFallbackTask task) {
        this.task = task;
    }

    @Override
    public void onResult(boolean ok) {
        task.activity.self.finish();
    }
}
