package com.ixrafen.LEDWifiIxraFen.Record;

/**
 * A listener for new data read from the AudioRecord object.
 */
public interface AudioDataListener {
    /**
     * Called on the capture thread with a buffer that is reused between calls.
     */
    public void onAudioData(short[] data);
}
