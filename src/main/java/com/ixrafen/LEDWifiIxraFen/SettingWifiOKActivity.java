/*
 * Shows a confirmation screen whose single OK button hands control to SettingOkClickListener,
 * while the hardware back key is consumed so it cannot close the screen.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import smb.android.controls.SMBActivityBase;

public class SettingWifiOKActivity extends SMBActivityBase {

	Button okButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settingwifi_ok);

		okButton = (Button) this.findViewById(R.id.btnOK);
		okButton.setOnClickListener(new SettingOkClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true for back swallows the key and keeps the user here; every other key goes
		// to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
