/*
 * Runs a Wi-Fi provisioning screen. onCreate shows the phone's current SSID and wires the back and
 * confirm buttons. startSmartLink then hands the shown SSID and the typed password to a
 * SmartLinker, shows a progress popup over the root layout and starts a 30000 ms ProgressTimer.
 * onConfigSuccess and onConfigFinished both stop that timer and dismiss the popup before showing a
 * dialog; only the success path also stops the SmartLinker and gives its dialog an
 * OpenDeviceListListener. The three helpers are static and reach the activity's fields directly,
 * so timeoutTimer, progressPopup and smartLinkHelper are the state they share.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.all.utils.UdpScanner;
import com.ixrafen.LEDWifiIxraFen.UserControl.ProgressPopup;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.net2.ProgressTimer;

import smb.android.controls.SMBActivityBase;

public class SmartLinkActivity extends SMBActivityBase {

	/**
	 * Alias for this, handed to the click listeners and to SmartLinker.create.
	 */
	SmartLinkActivity self = this;
	ImageButton backButton;
	TextView titleView;
	TextView ssidView;
	EditText passwordInput;
	Button confirmButton;
	LinearLayout rootLayout;
	com.example.smartlinklib.SmartLinker smartLinkHelper;
	ProgressTimer timeoutTimer;
	ProgressPopup progressPopup;
	/**
	 * Built with this activity at field initialization, before onCreate runs.
	 */
	Handler uiHandler = new SmartLinkMessageHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_smartlink);

		// 检查设备管理类是否为空
		DeviceManager deviceManager = DeviceManager.getInstance();
		// A null DeviceManager skips every findViewById below, so all the view fields stay null
		// for this instance and nothing may touch them after finish.
		if (deviceManager == null) {

			// app被回收了，返回首页重新开始
			Intent intent = new Intent(this, DeviceListActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setAction("BackClearTopAndScan");
			startActivity(intent);

			finish();
		} else {

			backButton = (ImageButton) findViewById(R.id.btnBack);
			titleView = (TextView) findViewById(R.id.tvTitle);
			ssidView = (TextView) findViewById(R.id.tvSSID);
			passwordInput = (EditText) findViewById(R.id.txtPassword);
			confirmButton = (Button) findViewById(R.id.btnConfirm);
			rootLayout = (LinearLayout) findViewById(R.id.layoutRoot);

			backButton.setOnClickListener(new FinishClickListener2(self));
			confirmButton.setOnClickListener(new RetryClickListener(self));

			// data initialization
			UdpScanner udpScanner = new UdpScanner(this);
			String ssid = udpScanner.getSsid();
			// startSmartLink reads the SSID back from this view, so the network sent to the device
			// is exactly the text shown here.
			ssidView.setText(ssid);
		}
	}

	static void onConfigSuccess(SmartLinkActivity activity) {
		// Both null checks let this run even when startSmartLink never created a timer or popup.
		if (activity.timeoutTimer != null) {
			activity.timeoutTimer.stop();
		}
		if (activity.progressPopup != null) {
			activity.progressPopup.dismiss();
		}
		// smartLinkHelper is used without a check, so this must only run after startSmartLink has
		// assigned it.
		activity.smartLinkHelper.stop();
		activity.showOkDialog("\u65b0\u8bbe\u5907\u5165\u7f51\u914d\u7f6e\u6210\u529f",
				activity.getString(R.string.java_Click_OK_research), new OpenDeviceListListener(activity));
	}

	static void onConfigFinished(SmartLinkActivity activity) {
		if (activity.timeoutTimer != null) {
			activity.timeoutTimer.stop();
		}
		if (activity.progressPopup != null) {
			activity.progressPopup.dismiss();
		}
		String message = "\u914d\u7f6e\u7ed3\u675f\uff0c\u8bf7\u68c0\u67e5\u8bbe\u5907\u8fde\u63a5\u6307\u793a\u706f\u72b6\u6001\u3002\n"
				+ "\n\u5e38\u4eae\uff1a\u914d\u7f6e\u6210\uff0c\u8bf7\u56de\u5230\u8bbe\u5907\u5217\u8868\u753b\u9762\u91cd\u65b0\u626b\u63cf\u8bbe\u5907."
				+ "\n\u6162\u95ea\uff1a\u8bbe\u5907\u65e0\u6cd5\u914d\u7f6e\u5230\u8def\u7531\uff0c\u8bf7\u68c0\u67e5\u5bc6\u7801\u540e\u91cd\u542f\u8bbe\u5907\u5e76\u914d\u7f6e."
				+ "\n\u5feb\u95ea\uff1a\u8bbe\u5907\u672a\u6536\u5230\u914d\u7f6e\u8bf7\u6c42\uff0c\u8bf7\u91cd\u542f\u8bbe\u5907\u5e76\u914d\u7f6e."
				+ "\n\u7184\u706d\uff1a\u8bbe\u5907\u6ca1\u6709\u8fdb\u5165\u914d\u7f6e\u6a21\u5f0f\uff0c\u8bf7\u77ed\u6309\u8bbe\u5907\u4e0a\u7684\u6309\u94ae\uff0c\u518d\u8fdb\u884c\u914d\u7f6e";
		activity.showMessageDialog("\u63d0\u793a", message);
	}

	static void startSmartLink(SmartLinkActivity activity) {
		// Each call replaces smartLinkHelper, progressPopup and timeoutTimer with fresh instances.
		activity.smartLinkHelper = com.example.smartlinklib.SmartLinker.create(activity.self);
		String ssid = activity.ssidView.getText().toString();
		// The password is trimmed of surrounding whitespace, while the SSID is passed exactly as
		// displayed.
		String password = activity.passwordInput.getText().toString().trim();
		activity.smartLinkHelper.start(ssid, password);
		activity.smartLinkHelper.setConfigListener(new SmartLinkCallback(activity));

		activity.progressPopup = new SmartLinkToolbarAction(activity, activity.self);
		activity.progressPopup.show(activity.rootLayout);
		activity.progressPopup.setTitle("\u914d\u7f6e\u4e2d\uff0c\u8bf7\u7a0d\u5019...");

		// give up waiting after 30 seconds
		activity.timeoutTimer = new ProgressTimer();
		activity.timeoutTimer.setListener(new SmartLinkProgressListener(activity));
		activity.timeoutTimer.start(30000);
	}

}
