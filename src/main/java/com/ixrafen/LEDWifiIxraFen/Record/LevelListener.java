package com.ixrafen.LEDWifiIxraFen.Record;

/**
 * A callback for when a new audio level is calculated.
 */
public interface LevelListener {
    public void onLevel(float lvl);
}
