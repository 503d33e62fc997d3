/*
 * Session listener that writes one prepared power-on command to a device once its CommandSession
 * completes, then closes that session.
 */
package com.ixrafen.LEDWifiIxraFen.AppWidget;

import com.ixrafen.LEDWifiIxraFen.net.CommandSession;
import com.ixrafen.LEDWifiIxraFen.net.SessionListener;

final class PowerOnCallback implements SessionListener {
	final MagicHomeService service;
	private final byte[] payload;
	PowerOnCallback(MagicHomeService service, byte[] payload) {
		this.service = service;
		this.payload = payload;
	}

	@Override
	public final void onSessionCompleted(CommandSession source) {
		// The payload goes out in full before the session is closed.
		source.send(payload);
		source.close();
	}

}
