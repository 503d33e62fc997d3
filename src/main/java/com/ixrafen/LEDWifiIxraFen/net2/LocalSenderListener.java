/*
 * Receives UDP payloads for a LocalSender, skips the exact marker text tested below
 * (case-insensitive, after trimming), and passes any other trimmed reply to the waiting
 * sendAndWait.
 */
package com.ixrafen.LEDWifiIxraFen.net2;

import com.ixrafen.LEDWifiIxraFen.net.DataListener;

final class LocalSenderListener implements DataListener {

	final LocalSender owner;

	LocalSenderListener(LocalSender owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onReceive(byte[] content) {
		if (!new String(content).trim().equalsIgnoreCase("HF-A11ASSISTHREAD")) {
			synchronized (owner.responseLock) {
				owner.response = new String(content).trim();
				if (owner.response != null)
					owner.responseLock.notify();
			}
		}
	}
}
