/*
 * Holds one device's details as a serializable bean: its type, name, port, status, firmware and
 * hardware versions, IP address, MAC and the time it was last seen, each set and read through
 * plain accessors.
 */
package com.ixrafen.LEDWifiIxraFen.data;

import java.io.Serializable;
import java.util.Date;

public final class DeviceInfo implements Serializable {
    /**
     * These fields are package-private, so code in this package can read the firmware, hardware
     * and IP fields directly even though this class gives them setters but no getters.
     */
    int deviceType;
    Date lastSeen;
    String name;
    int port;
    int status;
    String firmwareVersion;
    String hardwareVersion;
    String ipAddress;
    String mac;

    public final int getDeviceType() {
        return this.deviceType;
    }

    public final void setDeviceType(int i) {
        this.deviceType = i;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final void setLastSeen(Date date) {
        this.lastSeen = date;
    }

    public final String getName() {
        return this.name;
    }

    public final void setIpAddress(String str) {
        this.ipAddress = str;
    }

    public final void setPort(int i) {
        this.port = i;
    }

    public final int getPort() {
        return this.port;
    }

    public final void setMac(String str) {
        this.mac = str;
    }

    public final void setStatus(int i) {
        this.status = i;
    }

    public final String getMac() {
        return this.mac;
    }

    public final void setFirmwareVersion(String str) {
        this.firmwareVersion = str;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setHardwareVersion(String str) {
        this.hardwareVersion = str;
    }

    public final Date getLastSeen() {
        return this.lastSeen;
    }
}
