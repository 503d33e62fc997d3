/*
 * Sends each command over UDP to two gateway addresses kept in static fields, so changing them
 * affects every instance, and can block for a reply. connect opens the UdpClient and must come
 * before send, sendAndWait and close. sendAndWait registers GatewaySenderListener, which stores
 * each trimmed reply in response and notifies responseLock.
 */
package com.ixrafen.LEDWifiIxraFen.net2;

import com.ixrafen.LEDWifiIxraFen.net.UdpClient;
import com.ixrafen.LEDWifiIxraFen.net.DataListener;

import java.io.IOException;
import java.net.SocketException;

/**
 * 通过 UDP 向网关地址发送命令并等待应答
 * 
 */
public final class GatewaySender {

	/**
	 * 模块AP模式下的两个网关地址(设置,默认为模块的地址)
	 */
	public static String primaryAddress = "10.10.123.3";
	public static String secondaryAddress = "10.10.123.2";

	UdpClient socket;

	/**
	 * 发送命令锁
	 */
	static Object sendLock = new Object();
	/**
	 * 命令返回锁
	 */
	Object responseLock = new Object();

	DataListener listener;

	public GatewaySender() {
		listener = new GatewaySenderListener(this);
	}

	private boolean openSocket() {
		boolean ret = false;
		socket = new UdpClient();
		try {
			socket.open();
			ret = true;
		} catch (SocketException e) {
			ret = false;
		}
		return ret;
	}

	/**
	 * 向两个网关地址各发送一次命令
	 */
	public final void send(String cmd) throws IOException {
		// The same bytes go to both addresses; a reply from either one wakes a waiting
		// sendAndWait.
		socket.send(cmd.getBytes(), primaryAddress);
		socket.send(cmd.getBytes(), secondaryAddress);
	}

	public final boolean connect() {
		boolean isAlive = openSocket();
		return isAlive;
	}

	/**
	 * 响应结果
	 */
	String response;

	public final String sendAndWait(String cmd) {
		try {
			// The static sendLock serializes sendAndWait across all GatewaySender instances.
			// response is cleared first so a reply left from an earlier call is not returned as
			// this call's reply.
			synchronized (sendLock) {
				socket.setListener(listener);
				response = null;
				synchronized (responseLock) {
					send(cmd);
					String s = "---------wait lock:" + cmd;
					// wait for data
					// lock until recv complete or timeout
					responseLock.wait(2000);
				}
				// No reply within the fixed 2000 ms wait leaves response null and ends in an
				// undeclared timeout Exception.
				if (response == null)
					throw new Exception("request time out:" + cmd + "!");

				String ret = response;
				response = null;
				return ret;
			}
		} catch (Throwable t) {
			// 受检异常不声明，原样抛给调用者
			throw sneakyThrow(t);
		}
	}

	public final void close() throws InterruptedException {
		socket.close();
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
