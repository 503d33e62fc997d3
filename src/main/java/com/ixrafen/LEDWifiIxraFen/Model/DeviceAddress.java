/*
 * Parses a comma-separated address string into an IP part, a MAC part and an optional third part.
 * Input whose first two fields fail the ColorMath IP and MAC checks is rejected.
 */
package com.ixrafen.LEDWifiIxraFen.Model;

import com.all.utils.ColorMath;

public final class DeviceAddress {
    private String first;
    private String second;
    private String third = "";

    /**
     * Returns null for null input, for fewer than two or more than three fields, or when either
     * check fails. A two-field string leaves third as the empty string; String.split drops
     * trailing empty fields, so a trailing comma counts as two fields.
     */
    public static DeviceAddress parse(String address) {
        DeviceAddress result = null;
        if (address != null) {
            String[] parts = address.split(",");
            if (parts != null && (parts.length >= 2 && parts.length <= 3) && ColorMath.isValidIp(parts[0]) && ColorMath.isValidMac(parts[1])) {
                result = new DeviceAddress();
                result.first = parts[0];
                result.second = parts[1];
                if (parts.length == 3) {
                    result.third = parts[2];
                }
            }
        }
        return result;
    }

    public final String getFirst() {
        return this.first;
    }

    public final String getSecond() {
        return this.second;
    }

    /** The module's MAC, which identifies it. */
    public final String getId() {
        return this.second;
    }

    public final String getThird() {
        return this.third;
    }
}
