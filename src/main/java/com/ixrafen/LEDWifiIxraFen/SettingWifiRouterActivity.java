/*
 * Asks the user to reconnect the phone to the target network named by the "ToSSID" extra, then
 * checks the connection when the user comes back. onCreate reads the target, wires the OK and
 * Wi-Fi settings buttons, and renders a note whose placeholder tokens become HTML tags. When a
 * result for request code 0 arrives, onActivityResult compares the phone's current SSID with the
 * target. A mismatch shows a toast naming the target, and a match shows a completion dialog
 * handled by RouterToggleListener. Back is ignored.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.all.utils.UdpScanner;

import smb.android.controls.SMBActivityBase;

public class SettingWifiRouterActivity extends SMBActivityBase {

	Button okButton;
	Button settingWifiButton;
	TextView noteView;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 0 is acted on, and the result code and data are not looked at, so the
		// check runs however the user came back.
		switch (requestCode) {
		case 0:
			UdpScanner wutils = new UdpScanner(this);
			String curSSID = wutils.getCurrentSsid();
			// The comparison ignores case, and a null SSID (no current network reported) counts as
			// a mismatch, so the user is asked again for the target.
			if (curSSID == null || !curSSID.equalsIgnoreCase(targetSsid)) {
				String msg = getString(R.string.java_Please_select_Wifi) + " '" + targetSsid + "'";
				Toast toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
				toast.show();
			} else {
				String title = getString(R.string.java_Setup_Completed);
				String btnOKText = getString(R.string.java_Click_OK_research);
				showOkDialog(title, btnOKText, new RouterToggleListener(this));
			}

			break;
		default:
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * Target network name from the launching intent, used both in the note text and in the result
	 * check.
	 */
	String targetSsid;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settingwifi_router);

		targetSsid = this.getIntent().getStringExtra("ToSSID");

		okButton = (Button) this.findViewById(R.id.btnOK);
		settingWifiButton = (Button) this.findViewById(R.id.btnSettingWifi);
		noteView = (TextView) this.findViewById(R.id.tvNote);

		okButton.setOnClickListener(new RouterDeviceListClickListener(this));
		settingWifiButton.setOnClickListener(new OpenWifiSettingsClickListener(this));

		String noteTxt = this.getString(R.string.java_SettingWifiRouterNote);
		// Tokens are swapped before Html.fromHtml, so {BR}, {s_big}/{e_big} and {s_b}/{e_b} become
		// line breaks, larger text and bold. For example, "{s_b}Net{e_b}" renders Net in bold. The
		// "ToSSID" extra must be present because replace rejects a null replacement.
		noteTxt = noteTxt.replace("{ToSSID}", targetSsid);
		noteTxt = noteTxt.replace("{BR}", "<br/>");
		noteTxt = noteTxt.replace("{s_big}", "<big>");
		noteTxt = noteTxt.replace("{e_big}", "</big>");
		noteTxt = noteTxt.replace("{s_b}", "<b>");
		noteTxt = noteTxt.replace("{e_b}", "</b>");
		Spanned fromHtml = Html.fromHtml(noteTxt);
		noteView.setText(fromHtml);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and does nothing, keeping the user on this step.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
