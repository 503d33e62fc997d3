/*
 * Failure-dialog callback of LoadApModelTask that finishes the StartActivity reached through the
 * task, whatever the answer.
 */
package com.ixrafen.LEDWifiIxraFen;

import smb.android.controls.ConfirmCallback;

final class RetryFinishListener implements ConfirmCallback {
    final LoadApModelTask task;

    RetryFinishListener(LoadApModelTask task) {
        this.task = task;
    }

    @Override
    public void onResult(boolean ok) {
        task.activity.self.finish();
    }
}
