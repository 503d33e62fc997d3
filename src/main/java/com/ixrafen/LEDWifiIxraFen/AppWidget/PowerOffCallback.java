/*
 * Session listener that writes one prepared power-off command to a device once its CommandSession
 * completes, then closes that session.
 */
package com.ixrafen.LEDWifiIxraFen.AppWidget;

import com.ixrafen.LEDWifiIxraFen.net.CommandSession;
import com.ixrafen.LEDWifiIxraFen.net.SessionListener;

final class PowerOffCallback implements SessionListener {
	final MagicHomeService service;
	private final byte[] payload;
	
	PowerOffCallback(MagicHomeService service, byte[] payload) {
		this.service = service;
		this.payload = payload;
	}

	@Override
	public final void onSessionCompleted(CommandSession source) {
		// The send must come before close, because the session is not used again afterwards.
		source.send(payload);
		source.close();
	}
}
