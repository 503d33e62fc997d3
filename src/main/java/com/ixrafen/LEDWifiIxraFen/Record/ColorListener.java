/*
 * Receives each color produced for an audio level, together with that level mapped into 0 to 1.
 */
package com.ixrafen.LEDWifiIxraFen.Record;

public interface ColorListener {
    public void onColor(int color, float level);
}
