/*
 * Bound service that turns microphone levels into LED color commands. onCreate wires a LevelMeter
 * to a ServiceLevelListener, starts a two-second random color timer, starts the meter, starts a
 * ServiceDataSender and schedules ResetGainTask every five seconds; onUnbind cancels and nulls all
 * of them. ServiceLevelListener reads colorSource, the gain bounds, mode, brightness and targets,
 * the last three set through RecordBinder.
 */
package com.ixrafen.LEDWifiIxraFen.Record;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ixrafen.LEDWifiIxraFen.net.PeriodicSender;

import java.util.Timer;

public class RecordService extends Service {
    RecordService self = this;
    RecordBinder binder;
    ColorSource colorSource;
    ColorListener colorListener;
    LevelMeter levelMeter;
    PeriodicSender dataSender;

    /**
     * These start at the clamp bounds 1.2 and -0.3. ServiceLevelListener pulls maxGain down to the
     * lowest level seen and minGain up to the highest, and ResetGainTask restores both every five
     * seconds.
     */
    float maxGain = 1.2F;
    float minGain = -0.3F;
    Timer timer;
    String[] targets = null;
    int mode = 0;
    int brightness = 255;

    /**
     * Drops the data when no sender exists, for example after onUnbind.
     */
    void sendData(byte[] data) {
        if (dataSender != null) {
            dataSender.enqueue(data);
        }
    }

    /**
     * Also restarts gain tracking from the clamp bounds before rescaling the meter.
     */
    public final void setSensitivity(int sensitivity) {
        maxGain = 1.2F;
        minGain = -0.3F;
        if (levelMeter != null) {
            levelMeter.setSensitivity(sensitivity);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (binder == null) {
            binder = new RecordBinder(this);
        }

        return binder;
    }

    @Override
    public void onCreate() {
        levelMeter = new LevelMeter();
        levelMeter.levelListener = new ServiceLevelListener(this);

        colorSource = new ColorSource();
        ColorSource source = colorSource;
        if (source.timer != null) {
            source.timer.cancel();
            source.timer = null;
        }
        // pick a new random color every 2 seconds
        source.timer = new Timer();
        source.timer.schedule(new RandomColorTask(source), 0L, 2000L);

        levelMeter.start();

        if (dataSender != null) {
            dataSender.stop();
            dataSender = null;
        }
        dataSender = new ServiceDataSender(this);
        dataSender.start(100, 1);

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        timer.schedule(new ResetGainTask(this), 0, 5 * 1000);

        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        colorListener = null;

        if (colorSource != null) {
            ColorSource source = colorSource;
            if (source.timer != null) {
                source.timer.cancel();
                source.timer = null;
            }
            colorSource = null;
        }

        if (levelMeter != null) {
            levelMeter.stop();
            levelMeter = null;
        }

        if (dataSender != null) {
            dataSender.stop();
            dataSender = null;
        }

        // Returning true asks Android to call onRebind when clients bind again.
        return true;
    }
}
