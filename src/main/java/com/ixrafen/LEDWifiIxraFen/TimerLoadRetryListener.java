/*
 * Handles the answer to the timer load failure dialog. Yes loads the local scenes for the stored
 * timer name, and no finishes the hosting activity.
 */
package com.ixrafen.LEDWifiIxraFen;

import smb.android.controls.ConfirmCallback;

/** Confirm listener for timer load retry. */
final class TimerLoadRetryListener implements ConfirmCallback {
    final TimerListLoadTask task;
    private final String timerName;

    TimerLoadRetryListener(TimerListLoadTask task2, String timerName2) {
        this.task = task2;
        this.timerName = timerName2;
    }

    @Override
    public final void onResult(boolean result) {
        if (result) {
            this.task.scene.loadLocalScenes(this.timerName);
        } else {
            this.task.scene.context.finish();
        }
    }
}
