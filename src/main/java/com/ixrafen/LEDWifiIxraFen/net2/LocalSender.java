/*
 * Sends commands over UDP to the single address in the static field address and can block up to
 * 2000 ms for a reply. connect creates and opens the UdpClient, so it must run before send,
 * sendAndWait or close. LocalSenderListener stores the trimmed reply in response and notifies
 * responseLock.
 */
package com.ixrafen.LEDWifiIxraFen.net2;

import com.ixrafen.LEDWifiIxraFen.net.UdpClient;
import com.ixrafen.LEDWifiIxraFen.net.DataListener;

import java.io.IOException;
import java.net.SocketException;

/**
 * 通过 UDP 向 192.168.43.1 发送命令并等待应答
 * 
 */
public final class LocalSender {

	/**
	 * 语音盒热点的地址(设置,默认为 192.168.43.1)
	 */
	public static String address = "192.168.43.1";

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

	public LocalSender() {
		listener = new LocalSenderListener(this);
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

	public final void send(String cmd) throws IOException {
		socket.send(cmd.getBytes(), address);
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
			// sendLock is static, so only one sendAndWait from any LocalSender runs at a time, and
			// each call registers this sender's listener on the socket again.
			synchronized (sendLock) {
				socket.setListener(listener);
				response = null;
				synchronized (responseLock) {
					// send runs inside responseLock so a fast reply cannot notify before wait
					// begins; wait releases the lock while it waits.
					send(cmd);
					String s = "---------wait lock:" + cmd;
					// wait for data
					// lock until recv complete or timeout
					responseLock.wait(2000);
				}
				// A null response after wait means no reply came within 2000 ms.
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
