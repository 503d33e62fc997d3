/*
 * Describes one network module seen on a network: its module id, MAC, IP address, a unique id and
 * the SSID.
 */
package com.ixrafen.LEDWifiIxraFen.data;

public final class NetworkModule {

    /**
     * moduleId and ssid start as empty strings rather than null, while mac, ipAddress and uniId
     * start null.
     */
    private String moduleId = "";
    private String mac;
    private String ipAddress;
    String uniId;
    String ssid = "";


    public final String getModuleId() {
        return this.moduleId;
    }

    public final void setModuleId(String str) {
        this.moduleId = str;
    }

    public final String getMac() {
        return this.mac;
    }

    public final void setMac(String str) {
        this.mac = str;
    }

    public final String getIpAddress() {
        return this.ipAddress;
    }

    public final void setIpAddress(String str) {
        this.ipAddress = str;
    }
}
