package com.ixrafen.LEDWifiIxraFen.View;

/**
 * The implementations shown act only on onSliderChanged and leave onSliderChanging empty.
 */
public interface ColorPickerListener {
    /** Each colour while the finger moves (and each colour set on a slider). */
    void onSliderChanged(Integer select);

    /** The colour where the finger lifted. */
    void onSliderChanging(Integer select);
}
