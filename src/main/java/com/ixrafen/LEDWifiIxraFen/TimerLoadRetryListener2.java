/*
 * Answers the retry dialog after a failed timer load: confirming loads the timers again for the
 * stored key, and declining finishes the activity.
 */
package com.ixrafen.LEDWifiIxraFen;

import smb.android.controls.ConfirmCallback;

final class TimerLoadRetryListener2 implements ConfirmCallback {
    final TimerLoadTask loadTask;
    private final String timerKey;

    TimerLoadRetryListener2(TimerLoadTask loadTask, String timerKey) {
        this.loadTask = loadTask;
        this.timerKey = timerKey;
    }

    @Override public final void onResult(boolean confirmed) {
        if (confirmed) {
            loadTask.activity.loadTimersBle(timerKey);
        } else {
            loadTask.activity.self.finish();
        }
    }
}
