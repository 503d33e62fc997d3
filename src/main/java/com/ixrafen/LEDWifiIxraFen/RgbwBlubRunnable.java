package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.network.protocol.ExtendedChannelSettings;

/**
 * Applies the extra field of the extended settings to the bulb as its warm white level.
 */
final class RgbwBlubRunnable implements Runnable {
    final TabRGBWBlubActivity activity;
    private final ExtendedChannelSettings info;

    RgbwBlubRunnable(TabRGBWBlubActivity activity, ExtendedChannelSettings info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public final void run() {
        activity.applyWarmWhite(info.getExtra());
    }
}
