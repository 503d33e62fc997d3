package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.network.protocol.ByteSettings;

/**
 * Applies the seventh status byte to the bulb as its warm white level.
 */
final class RgbwBlubBrightnessRunnable implements Runnable {
    final TabRGBWBlubActivity activity;
    private final ByteSettings info;

    RgbwBlubBrightnessRunnable(TabRGBWBlubActivity activity, ByteSettings info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public final void run() {
        // The 0xff mask keeps the value in 0 to 255, so a byte of -1 becomes 255.
        activity.applyWarmWhite(info.seventhByte.byteValue() & 0xff);
    }
}
