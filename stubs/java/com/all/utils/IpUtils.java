// Stands in for com.all.utils.IpUtils of an outside library that is not available: IPv4 helpers
// for the addresses Android's WifiInfo gives as an int (first octet in the low byte).
package com.all.utils;

import java.util.regex.Pattern;

public final class IpUtils {
    private static final Pattern IP = Pattern.compile(
            "((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");
    private static final Pattern MAC = Pattern.compile("[0-9A-Fa-f]{12}");

    private IpUtils() {
    }

    /** "a.b.c.d" of a WifiInfo-style int address. */
    public static String normalizeIp(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >>> 24) & 0xFF);
    }

    /** The first three octets with the trailing dot, e.g. "192.168.1.". */
    public static String toIpPrefix(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + ".";
    }

    public static boolean isValidIp(String ip) {
        return ip != null && IP.matcher(ip).matches();
    }

    /** The modules' MAC form: 12 hex digits, no separators. */
    public static boolean isValidMac(String mac) {
        return mac != null && MAC.matcher(mac).matches();
    }
}
