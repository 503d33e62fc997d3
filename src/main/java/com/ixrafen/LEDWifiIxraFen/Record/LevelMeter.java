/*
 * Owns an AudioCapture feeding a LevelCalculator. It also holds the calibration values that
 * calculator reads and the handler that delivers levels back to levelListener.
 */
package com.ixrafen.LEDWifiIxraFen.Record;

import android.os.Handler;

public final class LevelMeter {
    LevelMeter self = this;
    LevelListener levelListener;
    private AudioCapture audioCapture;
    double smoothedLevel;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the meter, so
     * levels are delivered on that thread.
     */
    Handler handler = new LevelHandler(this);

    // calibration
    double offsetDb = 10.0;  // offset for bar, i.e. 0 lvl
    double scale = 2500 / Math.pow(10.0, 4.5);
    double smoothing = 0.0;

    private int sensitivity = 40;

    /**
     * The default sensitivity of 40 divides the base scale by 10^(40/20) = 100.
     */
    public LevelMeter() {
        scale = 2500 / Math.pow(10.0, 4.5);
        scale *= Math.pow(10.0, -sensitivity / 20.0);
    }

    /**
     * Start the microphone.
     * <p>
     * <p>Requires the {@link android.Manifest.permission#RECORD_AUDIO} permission
     */
    public final void start() {
        // Stopping first guarantees a single capture thread per meter.
        stop();
        audioCapture = new AudioCapture(new LevelCalculator(this));
        audioCapture.start();
    }

    /**
     * Inverts the input: 50 stores 40, the default, while 70 stores 20. That raises scale tenfold
     * (+20 dB), which lifts each level by 20/60 ≈ 0.33.
     */
    public final void setSensitivity(int sensitivity) {
        this.sensitivity = 90 - sensitivity;
        scale = 2500 / Math.pow(10.0, 4.5);
        scale *= Math.pow(10.0, -this.sensitivity / 20.0);
    }

    /**
     * Stop the microphone.
     */
    public final void stop() {
        if (audioCapture != null) {
            audioCapture.stop();
            audioCapture = null;
        }
    }
}
