/*
 * Sends datagrams to port 48899 of a named host from one local socket on a system-chosen port. A
 * background thread receives replies and passes each non-empty datagram to the DataListener. open
 * must come before send and close, because it creates the socket and the receiver thread. close
 * sets the closed flag and closes the socket, which unblocks the pending receive. It then waits up
 * to 500 ms for the thread and interrupts it if it is still alive.
 */
package com.ixrafen.LEDWifiIxraFen.net;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

/**
 * UDP通讯的客户端,数据发送到目标地址的48899端口.
 */
public final class UdpClient {
    /**
     * 数据接收的字节缓冲区,大小为2048.
     */
    byte[] buffer;
    /**
     * 数据接收的监听器.
     */
    DataListener listener;
    /**
     * 本地UDP套接字,打开时若不存在则创建.
     */
    DatagramSocket socket;
    /**
     * 数据接收的线程.
     */
    Thread receiver;
    /**
     * 标识客户端是否已关闭.
     */
    boolean closed;

    /**
     * 默认方式初始化实例,包括缓冲区的初始化和关闭状态的标识.
     */
    public UdpClient() {
        // Matches the 2048 packet length used by the receive thread; longer datagrams are
        // truncated to this size.
        this.buffer = new byte[2048];
        this.socket = null;
        this.closed = false;
    }

    /**
     * 打开本地UDP套接字并启动数据接收的线程.
     *
     * @throws SocketException 如果无法创建套接字时抛出.
     */
    public final void open() throws SocketException {
        // An existing socket is kept, so a second open reuses it instead of opening a new one.
        if (socket == null) {
            socket = new DatagramSocket();
        }
        this.receiver = new UdpReceiveThread(this);
        this.receiver.start();
        this.receiver.setName("UDPServer");
    }

    /**
     * 设置UDP数据的接收监听器 .
     *
     * @param listener UDP数据的接收监听器.
     */
    public final void setListener(DataListener listener) {
        this.listener = listener;
    }

    /**
     * 发送字符串类型的数据到指定地址.
     *
     * @param data 字符串形式的数据.
     * @param address 目标地址.
     * @throws IOException 如果发送失败则抛出.
     */
    public final void send(String data, String address) throws IOException {
        // getBytes encodes with the platform's default charset.
        send(data.getBytes(), address);
    }

    /**
     * 发送字节数组形式的数据到指定地址.
     *
     * @param data 字节数组形式的数据.
     * @param address 目标地址.
     * @throws IOException 如果发送失败则抛出.
     */
    public final void send(byte[] data, String address) throws IOException {
        // getByName may resolve a host name; a failed lookup throws UnknownHostException, which is
        // an IOException.
        DatagramPacket packet = new DatagramPacket(data, data.length, InetAddress.getByName(address), 48899);
        this.socket.send(packet);
    }

    /**
     * 关闭UDP连接并等待接收线程结束,超时则中断线程.
     *
     * @throws InterruptedException 如果等待时被中断则抛出.
     */
    public final void close() throws InterruptedException {
        this.closed = true;
        this.socket.close();
        // Bounded wait, so close returns after about 500 ms even if the thread is stuck.
        this.receiver.join(500L);
        if (this.receiver.isAlive())
            this.receiver.interrupt();
    }
}
