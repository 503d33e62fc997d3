/*
 * Dialog callback that ends the whole process with status 0, whichever answer the user gave.
 */
package com.ixrafen.LEDWifiIxraFen;

import smb.android.controls.FragmentConfirmCallback;

final class ExitListener implements FragmentConfirmCallback {
	final DeviceListActivity activity;

	ExitListener(DeviceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(boolean agree) {
		System.exit(0);
	}
}
