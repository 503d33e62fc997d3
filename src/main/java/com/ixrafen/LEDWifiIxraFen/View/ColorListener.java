/*
 * Single callback that receives a chosen colour as a boxed Integer.
 */
package com.ixrafen.LEDWifiIxraFen.View;

public interface ColorListener {
    void onColorSet(Integer color);
}
