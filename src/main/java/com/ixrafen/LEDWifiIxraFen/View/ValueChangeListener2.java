/*
 * Long-press callbacks: one when a press starts, one for each repeat.
 */
package com.ixrafen.LEDWifiIxraFen.View;

public interface ValueChangeListener2 {
     void onLongPressStart();
     void onLongPressRepeat();
}
