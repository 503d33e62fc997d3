/*
 * Reloads the timer list after the preceding request succeeds. On error it closes the dialog and
 * shows the load-failed message.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.cloud.Callback;

/**
 * Callback that loads the timers after a successful request.
 */
final class TimerListRefreshCallback implements Callback {

    final TimerListActivity activity;
    /**
     * This name is held from construction until success and is then passed on to the reload.
     */
    private final String timerName;

    TimerListRefreshCallback(TimerListActivity activity, String timerName) {
        this.activity = activity;
        this.timerName = timerName;
    }

    @Override
    public final void onError(int errorCode, String message) {
        activity.self.dismissProgressDialog();
        activity.showRemoteError(activity.getString(R.string.TIMER_Load_timer_failed), errorCode, message);
    }

    @Override
    public final void onSuccess(Object result) {
        activity.self.dismissProgressDialog();
        // The reload starts only after the dialog is closed.
        activity.loadTimersRemote(timerName);
    }
}
