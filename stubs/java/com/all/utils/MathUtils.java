// Stands in for com.all.utils.MathUtils of an outside library that is not available.
package com.all.utils;

public final class MathUtils {
    private MathUtils() {
    }

    /** Maps v linearly from [inMin, inMax] onto [outMin, outMax]. */
    public static float mapRange(float inMin, float inMax, float outMin, float outMax, float v) {
        return outMin + (v - inMin) * (outMax - outMin) / (inMax - inMin);
    }
}
