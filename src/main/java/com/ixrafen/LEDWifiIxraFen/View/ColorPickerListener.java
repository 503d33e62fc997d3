package com.ixrafen.LEDWifiIxraFen.View;

/**
 * The implementations shown act only on onSliderChanged and leave onSliderChanging empty.
 */
public interface ColorPickerListener {
    void onSliderChanged(Integer select);

    void onSliderChanging(Integer select);
}
