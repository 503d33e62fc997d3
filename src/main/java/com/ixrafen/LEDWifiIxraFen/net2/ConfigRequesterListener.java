/*
 * Receives UDP payloads for a ConfigRequester, skips the exact marker text tested below
 * (case-insensitive, after trimming), and hands any other trimmed reply to the waiting request
 * under responseLock.
 */
package com.ixrafen.LEDWifiIxraFen.net2;

import com.ixrafen.LEDWifiIxraFen.net.DataListener;

final class ConfigRequesterListener implements DataListener {

	final ConfigRequester owner;

	ConfigRequesterListener(ConfigRequester owner) {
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
