package com.ixrafen.LEDWifiIxraFen.net;

import com.ixrafen.LEDWifiIxraFen.network.protocol.BaseSettings;

/**
 * 设备控制器的连接监听器.
 */
public interface ConnectionListener {

    /**
     * 连接时回调.
     *
     * @param control 设备控制器.
     */
    public abstract void onConnect(DeviceCommand control);

    /**
     * 收到设备返回的消息时回调.
     *
     * @param control 设备控制器.
     * @param message 解析后的设备状态.
     */
    public abstract void onMessage(DeviceCommand control, BaseSettings message);

    /**
     * 断开时回调.
     *
     * @param control 设备控制器.
     */
    public abstract void onDisconnect(DeviceCommand control);
}
