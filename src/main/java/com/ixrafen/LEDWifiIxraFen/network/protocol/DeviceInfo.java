/*
 * Holds one LAN device's address, SSID, name, model, version and last known state. configure sets
 * the mode, sub-mode and model and derives a level of 1, 2 or 3 from them. The four model checks
 * call methods on model, so configure must have been given a non-null model before any of them
 * runs; otherwise they throw NullPointerException.
 */
package com.ixrafen.LEDWifiIxraFen.network.protocol;

import java.io.Serializable;

/**
 * 局域网络中的LED设备信息.
 */
final public class DeviceInfo implements Serializable {
    /**
     * 公共静态数值,默认值为146.
     */
    public static int headerCode = 146;
    /**
     * 设备的IP地址.
     */
    String address;
    /**
     * 设备的SSID值.
     */
    String ssid;
    /**
     * 设备的名称.
     */
    String name;
    /**
     * 设备的状态.
     */
    BaseSettings state;
    /**
     * 设备的模式.
     */
    int mode;
    /**
     * 设备型号.
     */
    String model;
    /**
     * 设备版本号.
     */
    String version;
    /**
     * 设备的次模式,默认为0.
     */
    int subMode;
    /**
     * 优先级.
     */
    public int priority;
    /**
     * 根据模式和次模式计算出的等级,默认为3.
     */
    int level;
    /**
     * 标记位,默认为true.
     */
    public boolean flagged;
    /**
     * 超时值.
     */
    public int timeout;
    /**
     * 是否启用,默认不启用.
     */
    public boolean enabled;

    /**
     * 初始化实例并设置默认值.
     */
    public DeviceInfo() {
        this.mode = 0;
        this.priority = 0;
        this.timeout = 0;
        this.enabled = false;
        this.flagged = true;
        // Matches the fallback level in configure, so an unconfigured device reads as level 3.
        this.level = 3;
        this.subMode = 0;
    }

    /**
     * 返回该设备的状态信息.
     *
     * @return 已保存的状态,未设置时为null.
     */
    public final BaseSettings getState() {
        // Null until setState is called.
        return this.state;
    }

    /**
     * 配置当前设备的模式、次模式和型号,并据此计算等级.
     *
     * @param mode    设备模式.
     * @param subMode 设备次模式.
     * @param model   设备型号.
     */
    public final void configure(int mode, int subMode, String model) {
        this.mode = mode;
        this.subMode = subMode;
        this.model = model;
        // Level table: mode 20 with subMode ≤3, mode 19 with subMode ≤2, or mode 1, 2 or 3 with
        // any sub-mode gives 2; mode 4, 128 or 129 with subMode ≤1 gives 1; anything else gives 3.
        // For example, mode 20 with subMode 4 gives 3, and mode 4 with subMode 1 gives 1. The
        // branches are tested in order and the first match wins.
        if ((this.mode == 20) && (this.subMode <= 3))
            this.level = 2;
        else if ((this.mode == 19) && (this.subMode <= 2))
            this.level = 2;
        else if ((this.mode == 1) || (this.mode == 2) || (this.mode == 3))
            this.level = 2;
        else if ((this.mode == 4) && (this.subMode <= 1))
            this.level = 1;
        else if ((this.mode == 128) && (this.subMode <= 1))
            this.level = 1;
        else if ((this.mode == 129) && (this.subMode <= 1))
            this.level = 1;
        else
            this.level = 3;
    }

    /**
     * 保存当前设备的状态信息.
     *
     * @param state 状态信息.
     */
    public final void setState(BaseSettings state) {
        this.state = state;
    }

    /**
     * 设置设备的名称.
     *
     * @param name 设备名称.
     */
    public final void setName(String name) {
        this.name = name;
    }

    /**
     * 获取设备名称.
     *
     * @return 该设备的名称.
     */
    public final String getName() {
        return this.name;
    }

    /**
     * 设置设备的SSID.
     *
     * @param ssid SSID值.
     */
    public final void setSsid(String ssid) {
        this.ssid = ssid;
    }

    /**
     * 获取设备的模式.
     *
     * @return 该设备的模式.
     */
    public final int getMode() {
        return this.mode;
    }

    /**
     * 设置设备的IP地址.
     *
     * @param address 设备的IP地址.
     */
    public final void setAddress(String address) {
        this.address = address;
    }

    /**
     * 获取设备的SSID值.
     *
     * @return 设备的SSID值.
     */
    public final String getSsid() {
        return this.ssid;
    }

    /**
     * 设置设备的版本号.
     *
     * @param version 版本号.
     */
    public final void setVersion(String version) {
        this.version = version;
    }

    /**
     * 获取设备的IP地址.
     *
     * @return 设备的IP地址.
     */
    public final String getAddress() {
        return this.address;
    }

    /**
     * 获取设备型号.
     *
     * @return 设备型号.
     */
    public final String getModel() {
        return this.model;
    }

    /**
     * 获取等级,取值为1、2或3.
     *
     * @return 设备的等级.
     */
    public final int getLevel() {
        return this.level;
    }

    /**
     * 返回次模式的值.
     *
     * @return 次模式的值.
     */
    public final int getSubMode() {
        return this.subMode;
    }

    /**
     * 获取设备的版本号,可能为空.
     *
     * @return 设备的版本号.
     */
    public final String getVersion() {
        return this.version;
    }

    /**
     * 判断当前设备型号以HF-LPB100-开头.
     *
     * @return 是否是HF-LPB100设备型号.
     */
    public final boolean isLpb100Device() {
        // startsWith is case-sensitive, unlike the equalsIgnoreCase checks below, so a lowercase
        // model such as hf-lpb100-zj001 fails here.
        return this.model.startsWith("HF-LPB100-");
    }

    /**
     * 判断设备型号是否为HF-LPB100-ZJ001或HF-LPB100-ZJ011.
     *
     * @return 属于上述型号时返回true.
     */
    public final boolean isSpecialZjModel() {
        if (isLpb100Device()) {
            // Reached only after the case-sensitive prefix test passes, so the ignore-case
            // comparison only matters past the prefix.
            return this.model.equalsIgnoreCase("HF-LPB100-ZJ001") || this.model.equalsIgnoreCase("HF-LPB100-ZJ011");
        }
        return false;
    }

    /**
     * 判断设备为HF-LPB100-ZJ200、HF-LPB100-ZJ002,或模式为19/20且次模式不小于2的HF-LPB100-ZJ011.
     *
     * @return 满足上述条件时返回true.
     */
    public final boolean isZj200Capable() {
        // No prefix test here, so these names match in any case.
        if (this.model.equalsIgnoreCase("HF-LPB100-ZJ200")) {
            return true;
        }
        if (this.model.equalsIgnoreCase("HF-LPB100-ZJ002")) {
            return true;
        }
        if (this.model.equalsIgnoreCase("HF-LPB100-ZJ011")) {
            // For ZJ011 the result depends on mode: mode 19 or 20 with subMode ≥2 is true, while
            // mode 20 with subMode 1 or mode 4 is false.
            return ((this.mode == 20) && (this.subMode >= 2)) || ((this.mode == 19) && (this.subMode >= 2));
        }
        return false;
    }

    /**
     * 判断设备型号是否为HF-LPB100-ZJ200或HF-A11-ZJ004.
     *
     * @return 属于上述型号时返回true.
     */
    public final boolean isZj200Model() {
        // Includes an HF-A11 model, so a true result here does not mean isLpb100Device is true.
        return this.model.equalsIgnoreCase("HF-LPB100-ZJ200") || this.model.equalsIgnoreCase("HF-A11-ZJ004");
    }
}
