// Stands in for com.all.utils.ColorMath of an outside library that is not available: the
// address and range helpers its callers use, handed on to IpUtils and MathUtils.
package com.all.utils;

public final class ColorMath {
    private ColorMath() {
    }

    public static String intToIp(int ip) {
        return IpUtils.normalizeIp(ip);
    }

    public static String toIpAddress(int ip) {
        return IpUtils.normalizeIp(ip);
    }

    public static String normalize(int ip) {
        return IpUtils.normalizeIp(ip);
    }

    public static String toIpPrefix(int ip) {
        return IpUtils.toIpPrefix(ip);
    }

    public static boolean isValidIp(String ip) {
        return IpUtils.isValidIp(ip);
    }

    public static boolean isValidMac(String mac) {
        return IpUtils.isValidMac(mac);
    }

    public static float mapRange(float inMin, float inMax, float outMin, float outMax, float v) {
        return MathUtils.mapRange(inMin, inMax, outMin, outMax, v);
    }

    public static float interpolate(float inMin, float inMax, float outMin, float outMax, float v) {
        return MathUtils.mapRange(inMin, inMax, outMin, outMax, v);
    }
}
