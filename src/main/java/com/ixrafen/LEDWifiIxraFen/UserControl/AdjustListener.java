/*
 * Receives float value events at four points: changed, changing, committed, and set with a
 * fromUser flag.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

public interface AdjustListener
{
    void onValueChanged(final float value);
    
    void onValueChanging(final float value);
    
    void onValueCommitted(final float value);
    
    void onValueSet(final float value, final boolean fromUser);
}
