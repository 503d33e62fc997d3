// Stands in for com.all.utils.UdpScanner of an outside library that is not available: despite
// its name, the phone's Wi-Fi state over WifiManager (connection, SSID, BSSID, own address, scan).
package com.all.utils;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

public final class UdpScanner {
    private final WifiManager wifiManager;

    public UdpScanner(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    private WifiInfo info() {
        return wifiManager == null ? null : wifiManager.getConnectionInfo();
    }

    public boolean isWifiEnabled() {
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    /** Connected: Wi-Fi on and an address given to this phone. */
    public boolean isWifiConnected() {
        return isWifiEnabled() && isValid() && info().getIpAddress() != 0;
    }

    public boolean isValid() {
        return info() != null;
    }

    /** The SSID of the current network, without the quotes WifiInfo adds (callers compare it with scan results). */
    public String getCurrentSsid() {
        return getSsid();
    }

    /** The SSID without surrounding quotes. */
    public String getSsid() {
        WifiInfo info = info();
        String ssid = info == null ? null : info.getSSID();
        if (ssid != null && ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public String getName() {
        return getSsid();
    }

    public String getBssid() {
        WifiInfo info = info();
        return info == null ? null : info.getBSSID();
    }

    /** The access point's MAC; empty when the phone is on no access point (no BSSID). */
    public String getMac() {
        String bssid = getBssid();
        return bssid == null ? "" : bssid;
    }

    public String getMacAddress() {
        WifiInfo info = info();
        return info == null ? null : info.getMacAddress();
    }

    /** This phone's address, in WifiInfo's int form. */
    public int getIpAddress() {
        WifiInfo info = info();
        return info == null ? 0 : info.getIpAddress();
    }

    public int getIp() {
        return getIpAddress();
    }

    /** The address the LAN scan starts from: this phone's own (the scan derives the /24 from it). */
    public int getBroadcastAddress() {
        return getIpAddress();
    }

    public void startScan() {
        if (wifiManager != null) {
            wifiManager.startScan();
        }
    }

    public List<ScanResult> getScanResults() {
        return wifiManager == null ? null : wifiManager.getScanResults();
    }
}
