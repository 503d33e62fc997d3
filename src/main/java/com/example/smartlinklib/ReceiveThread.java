package com.example.smartlinklib;

/**
 * Receives on the client's socket while its linker is running (see ReceiveLoop).
 */
final class ReceiveThread extends Thread {
	ReceiveThread(UdpClient client) {
		// Only the client's linker is passed on; ReceiveLoop reaches the socket through it.
		super(new ReceiveLoop(client.linker));
	}
}
