package com.ixrafen.LEDWifiIxraFen.cloud.model;

/**
 * 云端模块记录（Module）：OnlineDevices 返回的每一项，也是 AuthorizationDevice 提交的 Module。
 */
public final class DeviceRecord {
    public int deviceType;
    public int ledVersionNum;
    public String moduleId;
    public String macAddress;
    public boolean isOnline;
    public String timeZoneId;
    public int dstOffset;
    public int rawOffset;
}
