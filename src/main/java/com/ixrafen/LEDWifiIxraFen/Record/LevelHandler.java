/*
 * Runs on the thread whose Looper the handler was created with. It undoes the ×10000 int encoding
 * and forwards the float level to the meter's listener, if one is set.
 */
package com.ixrafen.LEDWifiIxraFen.Record;

import android.os.Handler;
import android.os.Message;

final class LevelHandler extends Handler {
    final LevelMeter meter;

    LevelHandler(LevelMeter meter) {
        this.meter = meter;
    }

    @Override
    public final void handleMessage(Message message) {
        float level = message.arg1 / 10000.0f;

        if (this.meter.levelListener != null) {
            this.meter.levelListener.onLevel(level);
        }
    }
}
