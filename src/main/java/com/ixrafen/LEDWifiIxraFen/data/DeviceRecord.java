/*
 * A mutable record for one listed device: address, name, MAC, model, version, create and update
 * times, a status code and a selection flag.
 */
package com.ixrafen.LEDWifiIxraFen.data;

public final class DeviceRecord {

    private String address;
    private String name;
    private String mac;
    /**
     * Create and update times are plain long values, and this class does not fix a unit for them.
     */
    private long createTime;
    private long updateTime;
    private int status = 0;
    private String version;
    private String model;
    /**
     * selected is package-private and starts false, so a new record is unselected until
     * setSelected(true) is called; status likewise starts at 0.
     */
    boolean selected = false;

    public final String getAddress() {
        return this.address;
    }

    public final void setCreateTime(long j) {
        this.createTime = j;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final String getName() {
        return this.name;
    }

    public final void setSelected(boolean z) {
        this.selected = z;
    }

    public final String getMac() {
        return this.mac;
    }

    public final void setAddress(String str) {
        this.address = str;
    }

    public final void setUpdateTime(long j) {
        this.updateTime = j;
    }

    public final long getUpdateTime() {
        return this.updateTime;
    }

    public final void setMac(String str) {
        this.mac = str;
    }

    public final String getModel() {
        return this.model;
    }

    public final void setVersion(String str) {
        this.version = str;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final void setModel(String str) {
        this.model = str;
    }
}
