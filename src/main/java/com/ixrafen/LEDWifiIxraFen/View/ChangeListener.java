/*
 * Single no-argument callback, fired by Color16Cell after a cell's colour changes.
 */
package com.ixrafen.LEDWifiIxraFen.View;

public interface ChangeListener {
    void onChange();
}
