/*
 * Records 16-bit mono PCM from the microphone at 44100 Hz on its own thread and hands each filled
 * buffer to an AudioDataListener on that thread. start spawns the thread only while running is
 * false. The loop reads until stop clears running, then stops and releases the recorder. stop
 * releases any visualizer, stops recording, clears the flag and joins the thread.
 */
package com.ixrafen.LEDWifiIxraFen.Record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.Visualizer;

/**
 * A class that manages the microphone.
 */
public final class AudioCapture implements Runnable {
    private final AudioDataListener listener;
    private AudioRecord recorder = null;
    private Visualizer visualizer;
    private boolean running;
    private Thread thread;
    int bytesRead = 0;

    private int sampleRate = 44100;
    private int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
    private int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    private int bufferSize = 0;

    private final int recSrc = MediaRecorder.AudioSource.MIC;     //actual source (MIC)

    /**
     * Construct an AudioCapture object.
     *
     * @param listener called as new buffers are captured
     */
    public AudioCapture(AudioDataListener listener) {
        this.listener = listener;

        // The minimum buffer size from AudioRecord for these settings; run uses it both as the
        // recorder buffer size and as the sample array length.
        bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig,
                audioFormat);
    }

    /**
     * Start the microphone.
     * <p>
     * <p>Requires the {@link android.Manifest.permission#RECORD_AUDIO} permission</p>
     */
    public final void start() {
        if (!running) {
            running = true;
            thread = new Thread(this);
            thread.start();
        }
    }

    /**
     * Stop the microphone.
     */
    public final void stop() {
        try {
            if (visualizer != null) {
                visualizer.release();
            }
            if (recorder != null
                    && recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                recorder.stop();
            }
            // join waits until run leaves its loop and releases the recorder.
            if (running) {
                running = false;
                thread.join();
            }
        } catch (InterruptedException ignored) {
        }
    }

    @Override
    public final void run() {
        // One array is reused for every read, so a listener must finish with the data before
        // returning.
        short[] buffer = new short[bufferSize];
        // Any Throwable from creating, starting or reading the recorder ends the thread silently.
        try {
            recorder = new AudioRecord(recSrc, sampleRate, channelConfig,
                    audioFormat, bufferSize);
            recorder.startRecording();
            while (running) {
                // bytesRead accumulates whatever each read call returns.
                bytesRead += recorder.read(buffer, 0, bufferSize);
                listener.onAudioData(buffer);
            }
            Visualizer.getMaxCaptureRate();
            recorder.stop();
            recorder.release();
            recorder = null;
        } catch (Throwable ignored) {
        }
    }
}
