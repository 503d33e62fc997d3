/*
 * Delivers ProgressTimer's messages on the Looper thread that created it and forwards them to the
 * timer's listener, when one is set.
 */
package com.ixrafen.LEDWifiIxraFen.net2;

import android.os.Handler;
import android.os.Message;

final class ProgressHandler extends Handler {

	final ProgressTimer owner;

	ProgressHandler(ProgressTimer owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {

		switch (msg.what) {
		case 0:
			int precentInt = msg.arg1;

			// arg1 is a whole percent, so 45 becomes 0.45.
			double precent = precentInt / 100f;
			if (owner.listener != null)
				owner.listener.onProgress(precent);
			break;
		case 2:
			// on finished
			if (owner.listener != null)
				owner.listener.onFinished();
			break;
		default:
			break;
		}
	}
}
