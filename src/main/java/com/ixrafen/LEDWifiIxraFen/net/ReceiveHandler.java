/*
 * Turns RequestBase callbacks into updates on a DeviceCommand. Connection events set
 * owner.connected and then stop the owner, handle a timeout, or send a request. Received bytes
 * build up in buffer until its size reaches owner.getCommandType(), and then they are parsed. A
 * successful parse cancels the timeout timer, posts message 0 with the settings to owner.handler,
 * and restarts the 60-second heartbeat timer.
 */
package com.ixrafen.LEDWifiIxraFen.net;

import android.os.Message;

import com.all.net.RequestBase;
import com.ixrafen.LEDWifiIxraFen.network.protocol.BaseSettings;

import java.util.ArrayList;
import java.util.Timer;

/**
 * 设备控制器的接收处理器,继承自
 * {@link RequestBase RequestBase}.
 */
final class ReceiveHandler extends RequestBase {
    /**
     * 字节缓冲区,解析完成后置为null.
     */
    ArrayList buffer;
    /**
     * 所属的设备控制器.
     */
    final DeviceCommand owner;

    /**
     * 使用指定的所有者实例{@link DeviceCommand DeviceCommand}和名称初始化实例.
     *
     * @param owner 所属的设备控制器.
     * @param name  名称.
     */
    ReceiveHandler(DeviceCommand owner, String name) {
        super(name);
        this.owner = owner;
    }

    /**
     * 处理连接状态变化事件.
     *
     * @param event 状态值: 1时标记未连接、停止并通知处理器; 2时标记未连接并处理超时; 3时标记已连接并发送请求.
     */
    @Override
    public final void onProgress(int event) {
        Message message;
        switch (event) {
            case 1:
                owner.connected = false;
                owner.stop();
                // Message 3 is posted only after stop has run.
                message = owner.handler.obtainMessage(3);
                owner.handler.sendMessage(message);
                break;
            case 2:
                owner.connected = false;
                owner.handleTimeout();
                break;
            case 3:
                owner.connected = true;
                owner.sendRequest();
                break;
            default:
                break;
        }
    }

    /**
     * 处理数据接收事件,数据累积到足够长度后进行解析.
     *
     * @param data   接收到的数据.
     * @param length 接收到的数据长度.
     */
    @Override
    public final void onReceived(byte[] data, int length) {
        // Set on every receive, even before enough bytes for a frame have arrived.
        owner.sending = true;
        Message message;
        if (buffer == null)
            buffer = new ArrayList();
        for (int i = 0; i < length; i++)
            buffer.add(data[i]);
        // Waits for a whole frame: if getCommandType returns 14 and 8 bytes have arrived, this
        // returns, and the next 6 bytes trigger parsing.
        if ((buffer == null) || (buffer.size() < owner.getCommandType()))
            return;
        byte[] results = new byte[buffer.size()];
        for (int i = 0; i < results.length; i++)
            results[i] = (byte)((Byte)buffer.get(i)).byteValue();
        BaseSettings base = owner.parseResponse(results);
        if (base != null) {
            // Cancelled on a valid response so the pending timeout timer no longer fires.
            if (owner.timeoutTimer != null) {
                owner.timeoutTimer.cancel();
                owner.timeoutTimer = null;
            }
            message = owner.handler.obtainMessage(0);
            message.obj = base;
            owner.handler.sendMessage(message);
            // A new Timer is created on every parsed response after any earlier retryTimer is
            // cancelled, so only one repeating 60-second task runs.
            if (owner.retryTimer != null)
                owner.retryTimer.cancel();
            owner.retryTimer = new Timer();
            // First run after 60000 ms, then every 60000 ms.
            owner.retryTimer.schedule(new HeartbeatTask(owner), 60000, 60000);
        }
        // Cleared even when parsing returned null, so an unparsed frame is discarded and the next
        // bytes start a new one.
        this.buffer = null;
    }
}
