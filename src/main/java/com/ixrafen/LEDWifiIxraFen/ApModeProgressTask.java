/*
 * Advances the AP-mode scan progress on each timer tick by adding a fixed increment to the
 * activity's shared elapsedTicks counter and posting a percentage in arg1 of what-0 messages to
 * the activity's handler, cancelling itself once the count passes scanInterval.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.Message;

import java.util.TimerTask;

/**
 * This class is a timer for the scan progress bar of AP mode.
 */
final class ApModeProgressTask extends TimerTask {
    private final int increment;
    final StartActivity activity;

    ApModeProgressTask(StartActivity activity, int increment) {
        this.activity = activity;
        this.increment = increment;
    }

    @Override
    public void run() {
        activity.elapsedTicks += increment;
        // Strict greater-than: a tick landing exactly on scanInterval takes the normal path and
        // reports 100 from the formula, then the next tick sends 100 again and cancels.
        if (activity.elapsedTicks > activity.scanInterval) {
            Message finish = activity.handler.obtainMessage(0);
            finish.arg1 = 100;
            activity.handler.sendMessage(finish);
            this.cancel();
        } else {
            Message progress = activity.handler.obtainMessage(0);
            String log = "_timerForAPMode cur:" + activity.elapsedTicks;
            // For example, elapsedTicks 250 with scanInterval 1000 gives 0.25 * 100 = 25; the cast
            // truncates toward zero.
            int curProgress = (int) ((activity.elapsedTicks / ((float) activity.scanInterval * 1.0f)) * 100);
            progress.arg1 = curProgress;
            activity.handler.sendMessage(progress);
        }
    }
}
