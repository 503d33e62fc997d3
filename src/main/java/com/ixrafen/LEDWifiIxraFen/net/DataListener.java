package com.ixrafen.LEDWifiIxraFen.net;

/**
 * UDP数据的接收监听器,在{@link UdpClient#setListener(DataListener) UdpClient#setListener(DataListener)}中使用.
 */
public interface DataListener {
    /**
     * 接收到字节数据时的回调.
     *
     * @param data 接收到的字节数据,长度大于0.
     */
    public abstract void onReceive(byte[] data);
}
