/*
 * Sends text commands over UDP to one target address and blocks until a reply arrives or a timeout
 * passes. connect must run first, because it creates and opens the UdpClient that request, send
 * and close use. request registers ConfigRequesterListener on the socket. The listener stores the
 * trimmed reply in response and wakes the waiting thread through responseLock.
 */
package com.ixrafen.LEDWifiIxraFen.net2;

import com.ixrafen.LEDWifiIxraFen.net.UdpClient;
import com.ixrafen.LEDWifiIxraFen.net.DataListener;

import java.io.IOException;
import java.net.SocketException;

/**
 * 通过 UDP 向指定地址发送命令并等待应答
 * 
 */
public final class ConfigRequester {

	UdpClient socket;

	/**
	 * 目标地址
	 */
	String targetIp;

	/**
	 * 发送命令锁
	 */
	static Object sendLock = new Object();
	/**
	 * 命令返回锁
	 */
	Object responseLock = new Object();

	DataListener listener;

	public ConfigRequester(String targetIp) {
		super();
		listener = new ConfigRequesterListener(this);
		this.targetIp = targetIp;
	}

	/**
	 * 响应结果
	 */
	String response;

	public final String request(String cmd) {
		return requestWithTimeout(cmd, 6000);
	}

	public final String requestWithTimeout(String cmd, int timeoutMillis) {
		try {
			// sendLock is static, so requests from every ConfigRequester instance run one at a
			// time.
			synchronized (sendLock) {
				socket.setListener(listener);
				response = null;
				synchronized (responseLock) {
					// Sending while holding responseLock stops the listener, which needs the same
					// lock, from storing and notifying before wait starts and releases it.
					socket.send(cmd.getBytes(),targetIp);
					String s = "---------wait lock:" + cmd;
					// wait for data
					// lock until recv complete or timeout
					responseLock.wait(timeoutMillis);
				}
				// Null here means no reply within timeoutMillis, for example 6000 ms via request;
				// the checked Exception escapes undeclared through sneakyThrow.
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

	public final boolean connect() {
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

	public final void send(String cmd) throws IOException {
		socket.send(cmd.getBytes(),targetIp);
	}

	public final boolean tryConnect() {
		boolean isAlive = connect();
		return isAlive;
	}

	public final void close() throws InterruptedException {
		socket.close();
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
