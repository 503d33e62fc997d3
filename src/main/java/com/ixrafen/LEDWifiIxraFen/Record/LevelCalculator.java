/*
 * Turns each audio buffer into a smoothed decibel-based level and posts it to the meter's handler,
 * scaled by 10000 into an int.
 */
package com.ixrafen.LEDWifiIxraFen.Record;

import android.os.Message;

final class LevelCalculator implements AudioDataListener {
    final LevelMeter meter;

    LevelCalculator(LevelMeter meter) {
        this.meter = meter;
    }

    @Override
    public final void onAudioData(short[] data) {
        double power = 0;
        for (int i = 0; i < data.length; i++) {
            long s = data[i];
            power += s * s;
        }

        // Computes the RMS of the samples. With the default scale, an RMS of 1000 gives pwr 0.791,
        // about -2.04 dB, and a level of (-2.04 + 10) / 60 ≈ 0.1326, sent as arg1 1326.
        double power_avg = Math.sqrt(power / (double) data.length);

        // Exponential smoothing; smoothing 0 makes smoothedLevel equal this buffer's RMS.
        meter.smoothedLevel = meter.smoothedLevel * meter.smoothing
                + power_avg * (1.0 - meter.smoothing);
        double pwr = meter.scale * meter.smoothedLevel;
        // A silent buffer with no smoothing gives log10(0) = -Infinity, which the int cast turns
        // into Integer.MIN_VALUE in arg1.
        double lvl = 20.0 * Math.log10(pwr);
        double levelBase = (lvl + meter.offsetDb) / 60.0;

        float level = (float) levelBase;
        Message msg = meter.handler.obtainMessage(0);
        msg.arg1 = (int) (10000 * level);
        meter.handler.sendMessage(msg);
    }
}
