/*
 * Orders timer scenes by the natural order of their creation time values, smallest first. Both
 * arguments must be TimerScene, or the casts throw ClassCastException.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.data.TimerScene;

import java.util.Comparator;

/** Comparator for sorting timer scenes. */
final class SceneNameComparator implements Comparator {
    final DeviceScene scene;

    SceneNameComparator(DeviceScene deviceScene) {
        this.scene = deviceScene;
    }

    @Override
    public final int compare(Object oA, Object oB) {
        TimerScene timer1 = (TimerScene) oA;
        TimerScene timer2 = (TimerScene) oB;
        return timer1.getCreateTime().compareTo(timer2.getCreateTime());
    }
}
