package com.ixrafen.LEDWifiIxraFen.network.protocol;

import java.io.Serializable;

/**
 * LED设备信息状态的基类.
 */
public class BaseSettings implements Serializable {
    /**
     * 启用状态,默认为false.
     */
    boolean enabled = false;
    /**
     * 连接状态,默认为false.
     */
    boolean connected = false;
    /**
     * 重试次数,默认为0.
     */
    int retryCount = 0;
    /**
     * 错误码,默认为0.
     */
    int errorCode = 0;
    /**
     * 表示状态是否已可用.
     */
    public boolean ready;

    /**
     * 初始化实例.
     */
    public BaseSettings() {
    }

    /**
     * 设置启用状态.
     *
     * @param enabled 启用状态,取值为true或者false.
     */
    public final void setEnabled(boolean enabled) {
        // Plain setters with no validation; ready is public and has no accessor.
        this.enabled = enabled;
    }

    /**
     * 设置连接状态.
     *
     * @param connected 连接状态,取值为true或者false.
     */
    public final void setConnected(boolean connected) {
        this.connected = connected;
    }

    /**
     * 查询启用状态.
     *
     * @return 启用状态,如果未设置则为false.
     */
    public final boolean getEnabled() {
        return this.enabled;
    }

    /**
     * 查询重试次数.
     *
     * @return 当前重试次数,默认为0.
     */
    public final int getRetryCount() {
        return this.retryCount;
    }

    /**
     * 返回错误码.
     *
     * @return 错误码,默认为0.
     */
    public final int getErrorCode() {
        return this.errorCode;
    }

    /**
     * 设定重试次数.
     *
     * @param retryCount 新的重试次数.
     */
    public final void setRetryCount(int retryCount) {
        // Any int, including negative, is accepted as a retry count.
        this.retryCount = retryCount;
    }

    /**
     * 设定错误码.
     *
     * @param errorCode 错误码.
     */
    public final void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
