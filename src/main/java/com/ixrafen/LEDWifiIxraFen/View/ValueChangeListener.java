/*
 * Colour callbacks: one for a final choice, one for intermediate values.
 */
package com.ixrafen.LEDWifiIxraFen.View;

public interface ValueChangeListener {
     void onColorChanged(final Integer color);

     void onColorChanging(Integer value);
}
