/*
 * When run, reads the seventh and eighth status bytes as unsigned values and passes them to the
 * activity as its light and colour settings.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.network.protocol.ByteSettings;

final class RgbcwSingleRunnable implements Runnable {
    final TabRGBCWSingleActivity activity;
    private final ByteSettings info;

    RgbcwSingleRunnable(TabRGBCWSingleActivity activity, ByteSettings info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public final void run() {
        // Masking with 0xff turns the signed byte into 0 to 255, so a byte of -56 becomes 200.
        int light = info.seventhByte.byteValue() & 0xff;
        int color = info.eighthByte.byteValue() & 0xff;
        activity.applyCct(light, color);
    }
}
