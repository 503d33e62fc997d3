package com.ixrafen.LEDWifiIxraFen.View.Wheel;

/**
 * Told when the user has scrolled a wheel and it has settled on an item; the wheel's
 * getCurrentItem gives the item.
 */
public interface WheelSelectListener {
    void onItemSelected();
}
