/*
 * UDP transport for a linker: resolves the linker's host once, opens a broadcast-enabled socket,
 * sends payloads to port 49999 and fixed find or assist strings to port 48899, and starts a
 * receive thread over a shared 512-byte buffer. Receiving stops when the linker's running flag is
 * cleared; close() releases the socket. Call open() before any send.
 */
package com.example.smartlinklib;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

final class UdpClient {
  private InetAddress address;
  
  private int port;
  
  DatagramSocket socket;
  
  /**
   * Reused for every received packet, so data longer than 512 bytes is truncated.
   */
  byte[] buffer;
  
  DatagramPacket recvPacket;
  
  private DatagramPacket sendPacket;
  final SmartLinker linker;

  UdpClient(SmartLinker smartLinker)
  {
	  this.linker = smartLinker;
    this.port = 49999;
    this.buffer = new byte[512];
    try
    {
      // Resolved once at construction; every send targets this address.
      this.address = InetAddress.getByName(smartLinker.host);
    }
    catch (UnknownHostException e)
    {
      e.printStackTrace();
    }
  }
  
  public final void open()
  {
    try
    {
      // Binding a fixed port fails while another socket holds 49999; then a socket on any free
      // local port is used instead.
      this.socket = new DatagramSocket(this.port);
      this.socket.setBroadcast(true);
      return;
    }
    catch (SocketException e)
    {
      e.printStackTrace();
    }
    try
    {
      this.socket = new DatagramSocket();
      this.socket.setBroadcast(true);
    }
    catch (SocketException e)
    {
      e.printStackTrace();
    }
  }
  
  public final void send(byte[] data)
  {
    this.sendPacket = new DatagramPacket(data, data.length, this.address, port);
    try
    {
      this.socket.send(this.sendPacket);
      return;
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
  
  public final void close()
  {
    if (this.socket != null) {// 加判断 否则 停止时可能报错
      this.socket.close();
    }
  }
  
  public final void sendFind()
  {
    System.out.println("smartlinkfind");
    // Sends the bytes of "smartlinkfind" in the platform default charset; SearchTask calls this
    // once a second.
    this.sendPacket = new DatagramPacket("smartlinkfind".getBytes(), "smartlinkfind".getBytes().length, this.address, 48899);
    try
    {
      this.socket.send(this.sendPacket);
      return;
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
  
  public final void sendAssist()
  {
    System.out.println("smartlinkfind");
    this.sendPacket = new DatagramPacket("HF-A11ASSISTHREAD".getBytes(), "HF-A11ASSISTHREAD".getBytes().length, this.address, 48899);
    try
    {
      this.socket.send(this.sendPacket);
      return;
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
  
  public final void startReceive()
  {
    // The receive packet wraps buffer, so each receive overwrites the previous data.
    this.recvPacket = new DatagramPacket(this.buffer, this.buffer.length);
    new ReceiveThread(this).start();
  }
  
  public final void stopReceive()
  {
    Log.e(this.linker.tag, "stopReceive");
    // Only clears the flag; the socket stays open until close() is called.
    this.linker.running = false;
  }
}
