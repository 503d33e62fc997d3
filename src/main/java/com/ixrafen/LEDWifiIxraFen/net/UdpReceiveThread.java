/*
 * Loops until the owner is closed, receiving into the owner's shared buffer and copying each
 * datagram's bytes into a new array for the listener. An IOException is swallowed and the loop
 * checks closed again, so the socket error caused by close ends the loop.
 */
package com.ixrafen.LEDWifiIxraFen.net;

import java.io.IOException;
import java.net.DatagramPacket;

/**
 * 接收UDP数据的线程.
 */
final class UdpReceiveThread extends Thread {
    /**
     * 所属的UDP客户端.
     */
    final UdpClient owner;

    /**
     * 初始化时,直接保存调用实例.
     *
     * @param owner 所属的UDP客户端.
     */
    UdpReceiveThread(UdpClient owner) {
        this.owner = owner;
    }

    /**
     * 线程运行,在客户端关闭前循环接收数据,结果由监听器处理.
     */
    @Override
    public final void run() {
        while (!this.owner.closed) {
            try {
                DatagramPacket packet = new DatagramPacket(this.owner.buffer, 2048);
                this.owner.socket.receive(packet);
                // The copy is needed because the next receive overwrites the shared buffer.
                byte[] data = new byte[packet.getLength()];
                byte[] sockData = packet.getData();
                for (int i = 0; i < packet.getLength(); i++)
                    data[i] = sockData[i];
                // Zero-length datagrams, and any data arriving while no listener is set, are
                // dropped.
                if ((data.length > 0) && (this.owner.listener != null))
                    this.owner.listener.onReceive(data);
            } catch (IOException e) {
            }
        }
    }
}
