package com.ixrafen.LEDWifiIxraFen.Record;

import android.graphics.Color;

import java.util.Timer;

/**
 * The colour the microphone level is applied to: RandomColorTask picks a new one from the palette
 * every two seconds while the timer runs.
 */
final class ColorSource {
    /**
     * Eleven hues stepping around the color wheel, the same palette as the music tab.
     */
    int[] colors = new int[] { Color.RED, Color.rgb(255, 128, 0),
            Color.rgb(255, 255, 0), Color.rgb(128, 255, 0), Color.GREEN,
            Color.rgb(0, 255, 128), Color.CYAN, Color.rgb(0, 128, 255),
            Color.BLUE, Color.rgb(128, 0, 255), Color.rgb(255, 0, 128) };
    /**
     * Starts on the first palette entry, red, until the timer picks another.
     */
    int current = colors[0];
    Timer timer;
}
