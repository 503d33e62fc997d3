/*
 * Shown when the phone is not on the router chosen for the device. It reads the current SSID,
 * target SSID and device MAC from the intent and shows a note naming the target. When a result for
 * request code 1 arrives, it checks the phone's SSID against the target. A match opens
 * SetupAPToRouterSTAActivity with the MAC and closes this screen, and a mismatch shows a message
 * dialog. Back clears DeviceManager and closes.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.all.utils.UdpScanner;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;

import smb.android.controls.SMBActivityBase;
import smb.util.TextFormatter;

public class SetupAPToRouterNotRouterActivity extends SMBActivityBase {

	TextView noteView;
	Button settingButton;
	String currentSsid;
	String targetSsid;
	String deviceMac;
	SetupAPToRouterNotRouterActivity self = this;

	private void showRouterNote() {
		// The target is substituted first, then TextFormatter.replaceTags turns the remaining tag
		// tokens into markup for Html.fromHtml. targetSsid must be non-null for replace.
		String dest = getString(R.string.SetupAPToRouterNotRouter_Note);
		dest = dest.replace("{ToSSID}", targetSsid);
		Spanned fromHtml = Html.fromHtml(TextFormatter.replaceTags(dest).toString());
		noteView.setText(fromHtml);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 is handled, and the result code and data are ignored.
		switch (requestCode) {
		case 0x01:
			UdpScanner wutils = new UdpScanner(self);
			String curSSID = wutils.getCurrentSsid();
			// Ignores case, and a null SSID counts as a mismatch, so the dialog asks again.
			if (curSSID == null || !curSSID.equalsIgnoreCase(targetSsid)) {
				String title = "";
				// A literal message whose {ToSSID} placeholder is filled with the target before
				// display.
				String msg = "请选择{ToSSID}进行连接".replace("{ToSSID}", targetSsid);
				showMessageDialog(title, msg);
			} else {
				String deviceMacAddress = deviceMac;
				Intent staConnectionIntent = new Intent(self, SetupAPToRouterSTAActivity.class);
				staConnectionIntent.putExtra("CurSSID", curSSID);
				// Both CurSSID and ToSSID carry the SSID just confirmed to equal the target.
				staConnectionIntent.putExtra("ToSSID", curSSID);
				staConnectionIntent.putExtra("DeviceMacAddress", deviceMacAddress);
				startActivity(staConnectionIntent);
				self.finish();
			}

			break;
		default:
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setup_ap_router_not_router);

		settingButton = (Button) this.findViewById(R.id.btnSetting);
		noteView = (TextView) this.findViewById(R.id.tvToRouterNote);
		settingButton.setOnClickListener(new NotRouterSettingClickListener(this));

		currentSsid = this.getIntent().getStringExtra("CurSSID");
		targetSsid = this.getIntent().getStringExtra("ToSSID");
		deviceMac = this.getIntent().getStringExtra("DeviceMacAddress");
		showRouterNote();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// DeviceManager.getInstance may return null, so clearing is guarded before the screen
			// closes.
			DeviceManager devMgr = DeviceManager.getInstance();
			if (devMgr != null) {
				devMgr.clear();
			}
			self.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// A reused instance refreshes all three values and redraws the note for the new target.
		currentSsid = intent.getStringExtra("CurSSID");
		targetSsid = intent.getStringExtra("ToSSID");
		deviceMac = intent.getStringExtra("DeviceMacAddress");
		showRouterNote();
		super.onNewIntent(intent);
	}
}
