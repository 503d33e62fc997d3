/*
 * Turns Android Wi-Fi scan results into network entries holding the SSID, signal level, an auth
 * mode and a cipher label. The auth mode and cipher come from substring checks on the capabilities
 * string. Networks whose names match a fixed prefix-plus-hex pattern are left out.
 */
package com.ixrafen.LEDWifiIxraFen.Model;

import android.net.wifi.ScanResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class WifiNetwork implements Serializable {
    private String ssid;
    private String authMode;
    private String security;
    private int signal = 0;

    public final String getAuthMode() {
        return this.authMode;
    }

    public final String getSecurity() {
        return this.security;
    }

    public final void setSecurity(String str) {
        this.security = str;
    }

    public final int getSignal() {
        return this.signal;
    }

    public final String getSsid() {
        return this.ssid;
    }

    /**
     * Returns a raw ArrayList of WifiNetwork in scan order; an empty input list yields an empty
     * result.
     */
    public static ArrayList parseScanResults(List<ScanResult> list) {
        ArrayList arrayList = new ArrayList();
        for (ScanResult next : list) {
            // Quotes are stripped only for the pattern test; the stored ssid keeps the original
            // SSID text.
            String replace = next.SSID.replace("\"", "").replace("\"", "");
            boolean z = false;
            // An 18-character name with this prefix is skipped when characters 6 to 17 are all
            // hex. Since the prefix itself covers 6 to 11, this in effect checks the last six
            // characters.
            if (replace.startsWith("LEDnetACCF23")) {
                if (replace.length() == 18) {
                    z = Pattern.matches("[a-f0-9A-F]{12}", replace.substring(6, 18));
                }
            }
            if (!z) {
                WifiNetwork wifiNetwork = new WifiNetwork();
                wifiNetwork.signal = next.level;
                wifiNetwork.ssid = next.SSID;
                String str = next.capabilities;
                // WPA2-PSK is tested before WPA-PSK, so a network advertising both is reported as
                // WPA2PSK. Within either branch, any mention of TKIP wins over AES.
                if (str.indexOf("WPA2-PSK") >= 0) {
                    wifiNetwork.authMode = "WPA2PSK";
                    if (str.indexOf("TKIP") >= 0) {
                        wifiNetwork.security = "TKIP";
                    } else {
                        wifiNetwork.security = "AES";
                    }
                } else if (str.indexOf("WPA-PSK") >= 0) {
                    wifiNetwork.authMode = "WPAPSK";
                    if (str.indexOf("TKIP") >= 0) {
                        wifiNetwork.security = "TKIP";
                    } else {
                        wifiNetwork.security = "AES";
                    }
                } else if (str.indexOf("WEP") >= 0) {
                    wifiNetwork.authMode = "OPEN";
                    wifiNetwork.security = "WEP";
                } else {
                    wifiNetwork.authMode = "OPEN";
                    wifiNetwork.security = "NONE";
                }
                arrayList.add(wifiNetwork);
            }
        }
        return arrayList;
    }
}
