/*
 * Lists the Wi-Fi networks the phone can see, minus the one it is connected to, so the user can
 * pick the router a device should join. checkSsidAndConnect refuses SSIDs longer than 31
 * characters and otherwise opens SetupRouterPasswordDialog over the root layout. Credentials leave
 * either as a framed JSON packet through SendConfigTask or through SetupRouterSaveTask.
 * finishWithConnectionResult reports back to the caller with 11 when the phone is on the target
 * network and 12 when it is not, and cancelSetup reports 2.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.net.wifi.ScanResult;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.all.utils.UdpScanner;
import com.ixrafen.LEDWifiIxraFen.Model.WifiNetwork;
import com.ixrafen.LEDWifiIxraFen.UserControl.WifiPasswordPopup;
import com.ixrafen.LEDWifiIxraFen.adapter.WifiListAdapter;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;
import com.ixrafen.LEDWifiIxraFen.net2.ProgressTimer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import smb.android.controls.SMBActivityBase;
import smb.util.JsonUtil;
import smb.util.TextFormatter;

public class SetupAPToRouterActivity extends SMBActivityBase {

	ListView listView;
	UdpScanner wifiUtils;
	WifiListAdapter wAdapter;
	WifiPasswordPopup ssidPopup;
	LinearLayout rootLayout;
	ImageButton backButton;
	DeviceInfo deviceInfo;
	String currentSsid;
	SetupAPToRouterActivity self = this;

	static void sendWifiSettings(SetupAPToRouterActivity activity, WifiNetwork network, String password,
			DeviceInfo info) {
		// A loading dialog is shown before the packet is built and SendConfigTask is started.
		activity.showProgressDialog(activity.getString(R.string.txt_Loading));
		String encryption = network.getSecurity();
		String authenMode = network.getAuthMode();
		String ssid = network.getSsid();
		// Each value is quoted with JsonUtil.quote before serialising, so the payload is a JSON
		// object with Encry, AuthMode, SSID and PWD string fields.
		HashMap map = new HashMap();
		map.put("Encry", JsonUtil.quote(encryption));
		map.put("AuthMode", JsonUtil.quote(authenMode));
		map.put("SSID", JsonUtil.quote(ssid));
		map.put("PWD", JsonUtil.quote(password));
		byte[] payload = JsonUtil.toJsonObject(map).getBytes();
		// Packet layout: command byte, payload length, payload, checksum
		byte[] packet = new byte[payload.length + 3];
		packet[0] = 2;
		// The length is kept in one byte, so a payload over 255 bytes wraps. For example, 300
		// bytes is stored as 44.
		packet[1] = (byte) payload.length;
		for (int i = 0; i < payload.length; i++) {
			packet[i + 2] = payload[i];
		}
		// The count passed is payload.length + 2, the number of bytes ahead of the checksum slot.
		// For example, a 40-byte payload makes a 43-byte packet, and its checksum lands at index
		// 42.
		packet[packet.length - 1] = LedCommandBuilder.checksum(packet, payload.length + 2);
		new SendConfigTask(activity, info, network).execute(new byte[][] { packet });
	}

	/**
	 * Shows a non-cancelable horizontal progress dialog ranging from 0 to 100. It then starts a
	 * ProgressTimer with 26000, and ResetProgressListener receives the dialog and the SSID to
	 * drive it.
	 */
	static void showResetProgress(SetupAPToRouterActivity activity, String ssid) {
		ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.setMessage(activity.getString(R.string.java_reseting_wait));
		dialog.setIndeterminate(false);
		dialog.setMax(100);
		dialog.setCancelable(false);
		dialog.show();
		ProgressTimer timer = new ProgressTimer();
		timer.setListener(new ResetProgressListener(activity, dialog, ssid));
		timer.start(26000);
	}

	/**
	 * Returns true only when Wi-Fi is on, an SSID is reported, and it differs (ignoring case) from
	 * the SSID this screen was opened with. In that case a dialog offers a rescan through
	 * MismatchDialogListener. With Wi-Fi off it cancels the whole setup and returns false.
	 * currentSsid must be non-null.
	 */
	final boolean promptSsidMismatch() {
		UdpScanner wutil = new UdpScanner(self);
		if (!wutil.isWifiEnabled()) {
			cancelSetup();
			return false;
		}
		String ssid = wutil.getCurrentSsid();
		if (ssid == null || currentSsid.equalsIgnoreCase(ssid)) {
			return false;
		}

		String title = "";
		String msg = getString(R.string.Home_screen_WifiReScanNote);
		msg = msg.replace("{SSID}", ssid);
		String btnMsg = getString(R.string.txt_scan);
		showNegativeDialog(title, Html.fromHtml(TextFormatter.replaceTags(msg)), btnMsg, new MismatchDialogListener(this));
		return true;
	}

	final void cancelSetup() {
		// Result code 2 makes SetupAPRouterInitActivity return to StartActivity.
		setResult(2);
		self.finish();
	}

	/**
	 * Takes a fresh SSID reading and compares it with the target. For example, a target of Home
	 * matches both Home and "Home". A match returns 11 with CurSSID set to the target. Otherwise
	 * 12 reports the actual SSID as CurSSID and the target as ToSSID. Both branches need a
	 * non-null deviceInfo for its address.
	 */
	static void finishWithConnectionResult(SetupAPToRouterActivity activity, String targetSsid) {
		String curSSID = new UdpScanner(activity).getCurrentSsid();
		String ssidInfo = "_wifimgr.GetSSID:" + curSSID;
		// The current SSID may be reported with surrounding quotes
		if (curSSID != null
				&& (curSSID.equalsIgnoreCase(targetSsid) || curSSID.equalsIgnoreCase("\"" + targetSsid + "\""))) {
			Intent intent = new Intent();
			intent.putExtra("CurSSID", targetSsid);
			intent.putExtra("DeviceMacAddress", activity.deviceInfo.getAddress());
			activity.setResult(11, intent);
			activity.self.finish();
		} else {
			Intent intent = new Intent();
			intent.putExtra("CurSSID", curSSID);
			intent.putExtra("ToSSID", targetSsid);
			intent.putExtra("DeviceMacAddress", activity.deviceInfo.getAddress());
			activity.setResult(12, intent);
			activity.self.finish();
		}
	}

	public final void connectToRouter(String sEncryption, String sSSID, String sAuthenMode, String sDHCP,
			String password, WifiNetwork wifiObj) {
		// The task gets the five settings in the order encryption, SSID, auth mode, DHCP,
		// password, and it also receives the network object, SSID and password directly.
		showProgressDialog(getString(R.string.txt_Loading));
		SetupRouterSaveTask task = new SetupRouterSaveTask(self, wifiObj, sSSID, password);
		task.execute(new String[] { sEncryption, sSSID, sAuthenMode, sDHCP, password });
		return;
	}

	public final void checkSsidAndConnect(WifiNetwork net) {
		// Names of 32 or more characters are refused with a dialog, so 31 is the longest accepted.
		if (net.getSsid().length() > 31) {
			String title = getString(R.string.SETTINGS_SSID_32_Title);
			String msg = getString(R.string.SETTINGS_SSID_32_Note);
			showMessageDialog(title, msg);
			return;
		}
		// Each call replaces the previous popup held in ssidPopup.
		ssidPopup = new SetupRouterPasswordDialog(this, self, net);
		ssidPopup.show(rootLayout);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setup_ap_router);

		rootLayout = (LinearLayout) this.findViewById(R.id.layoutRoot);
		backButton = (ImageButton) this.findViewById(R.id.btnBack);
		listView = (ListView) this.findViewById(R.id.listView1);

		backButton.setOnClickListener(new SetupRouterFinishListener(this));

		listView.setOnItemClickListener(new SetupRouterItemClickListener(this));

		deviceInfo = (DeviceInfo) this.getIntent().getSerializableExtra("LedDeviceInfo");
		currentSsid = this.getIntent().getStringExtra("CurSSID");

		wifiUtils = new UdpScanner(self);
		wifiUtils = new UdpScanner(self);
		wifiUtils.startScan();
		List<ScanResult> list = wifiUtils.getScanResults();
		String ssid = wifiUtils.getCurrentSsid();
		// Drops the connected network from the scan list. i steps back after each removal so the
		// element shifted into slot i is checked too; for example, two adjacent matches are both
		// removed. The match here is case-sensitive, unlike the other SSID checks.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).SSID.equals(ssid)) {
				list.remove(i);
				i--;
			}
		}
		ArrayList<WifiNetwork> networkList = WifiNetwork.parseScanResults(list);
		wAdapter = new WifiListAdapter(self, networkList);
		listView.setAdapter(wAdapter);
		// Runs after the list is shown, and its result is not used. With Wi-Fi off it ends this
		// screen with result 2 during create.
		promptSsidMismatch();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Empty and without a super call, so any base-class handling of the user-leave hint is
	 * skipped.
	 */
	@Override
	protected void onUserLeaveHint() {
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
