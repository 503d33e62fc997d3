/*
 * Drives the voice-box scan progress from a background thread. Every 100 ms it posts a what-2
 * message carrying progress 1 to 100, about ten seconds in all, and it stops early once the
 * activity is marked destroyed.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.Message;
import android.os.SystemClock;

final class ScanProgressRunnable implements Runnable {
    final VoiceBoxScanClickListener clickListener;

    ScanProgressRunnable(VoiceBoxScanClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void run() {
        for (int progress = 1; progress < 101 && !clickListener.activity.destroyed; progress++) {
            SystemClock.sleep(100L);
            Message message = clickListener.activity.handler.obtainMessage();
            message.what = 2;
            message.arg1 = progress;
            clickListener.activity.handler.sendMessage(message);
        }
    }
}
