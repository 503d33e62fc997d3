package com.example.smartlinklib;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;

/**
 * SmartLink engine. While running it keeps sending the SSID and password to host:49999 through
 * UdpClient; SearchTask asks with "smartlinkfind" which devices have joined, and every device that
 * answers "ip,mac[,name]" is reported once to the ConfigListener.
 */
public final class SmartLinker implements Runnable {
	/** Where the SSID, the password and the finds are sent (a setting; a test points it at loopback). */
	public static String broadcastHost = "255.255.255.255";

	volatile boolean running = false;
	/**
	 * host is copied from broadcastHost when the linker is built, so changing the setting
	 * afterwards does not move an existing linker.
	 */
	String host = broadcastHost;
	String tag = "SmartLinker";
	UdpClient udpClient;
	ConfigListener configListener;
	/** The devices that answered, by MAC. */
	final HashMap<String, DeviceInfo> devices = new HashMap<String, DeviceInfo>();
	private byte[] data;

	public static SmartLinker create(Context context) {
		return new SmartLinker();
	}

	/**
	 * Opens the socket on 49999, starts receiving, sending (run) and searching (SearchTask).
	 */
	public final void start(String ssid, String pwd) {
		// SSID and password, separated by a zero byte.
		this.data = (ssid + "\0" + pwd).getBytes();
		// running must be true before the sending thread starts, or run would leave its loop at
		// once.
		this.running = true;
		this.udpClient = new UdpClient(this);
		this.udpClient.open();
		this.udpClient.startReceive();
		new Thread(this).start();
		new Thread(new SearchTask(this)).start();
	}

	public final void setConfigListener(ConfigListener listener) {
		this.configListener = listener;
	}

	public final void stop() {
		if (this.udpClient != null) {
			this.udpClient.stopReceive();
			this.udpClient.close();
		}
		this.running = false;
	}

	/**
	 * Sends the SSID and password every 50 ms while running.
	 */
	@Override
	public final void run() {
		while (this.running) {
			this.udpClient.send(this.data);
			try {
				Thread.sleep(50L);
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Receives one datagram. An answer "ip,mac[,name]" from a device not yet seen is kept and
	 * reported; anything else (our own packets coming back, echoes) is ignored.
	 */
	static void receiveOnce(SmartLinker linker) {
		UdpClient client = linker.udpClient;
		try {
			client.socket.receive(client.recvPacket);
		} catch (IOException e) {
			// the socket was closed by stop
			return;
		}
		String text = new String(client.recvPacket.getData(), 0, client.recvPacket.getLength());
		String[] parts = text.split(",");
		if (parts.length < 2 || !parts[1].matches("[0-9A-Fa-f]{12}")) {
			return;
		}
		DeviceInfo info = new DeviceInfo();
		info.setIp(parts[0]);
		info.setMac(parts[1]);
		info.setName(parts.length > 2 ? parts[2] : "");
		// The check and the insert share one lock, so a device that answers several times is
		// reported only once.
		synchronized (linker.devices) {
			if (linker.devices.containsKey(info.getMac())) {
				return;
			}
			linker.devices.put(info.getMac(), info);
		}
		// The listener is called outside the lock, on the receiving thread. configListener must be
		// set before the first answer arrives, or this throws.
		linker.configListener.onDeviceFound(info);
	}
}
