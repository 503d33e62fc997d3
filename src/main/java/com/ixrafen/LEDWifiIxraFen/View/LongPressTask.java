/*
 * Timer tick that posts a what-0 message to the button's handler, so the repeat callback runs on
 * the handler's thread rather than the timer thread.
 */
package com.ixrafen.LEDWifiIxraFen.View;

import android.os.Message;

import java.util.TimerTask;

final class LongPressTask extends TimerTask {
    final LongPressListener listener;

    LongPressTask(final LongPressListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void run() {
        Message message = listener.button.handler.obtainMessage(0);
        listener.button.handler.sendMessage(message);
    }
}
