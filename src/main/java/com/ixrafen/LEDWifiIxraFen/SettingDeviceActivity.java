/*
 * Shows and changes the Wi-Fi setup of one local controller, looked up in DeviceManager by the
 * "IpAddress" extra. onCreate resolves the device and finishes at once if it is unknown; otherwise
 * setupControls binds the views, gives each one its own listener and starts the first load. Each
 * request to the module runs as a task on ipAddress, with a progress dialog shown first. The
 * static access$ helpers take the activity as their first argument, so code outside the class can
 * act on its fields and views. deviceInfo, deviceState and the views are shared by all of them.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.data.GroupService;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.net2.ProgressTimer;
import com.ixrafen.LEDWifiIxraFen.net2.WifiConfig;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

import smb.android.controls.SMBActivityBase;

/**
 * Wi-Fi module settings of one local controller (extra "IpAddress"): station link, the device's
 * own access point, network mode, restart and factory reset.
 */
public class SettingDeviceActivity extends SMBActivityBase {

	LinearLayout rootLayout;
	ImageButton backButton;
	Button refreshButton;
	TextView titleText;
	CheckBox chkSTACheck;
	TextView tvSTASsid;
	TextView tvSTAPassword;
	TextView tvAPSsid;
	TextView tvAPPassword;
	Button modifyApButton;
	Button restartButton;
	Button resetButton;

	/**
	 * Dialog for the device's own access point. A new one replaces it each time access$2200 opens
	 * it.
	 */
	WifiDialogHandler controller;

	String ipAddress;
	/**
	 * Once onCreate has passed its null check this is never null, and setupControls and the rename
	 * helper rely on that.
	 */
	DeviceInfo deviceInfo;
	/**
	 * Stays null until the module's settings have been loaded. access$2200 ignores taps until
	 * then, and access$2000 expects it to be set.
	 */
	WifiConfig deviceState;

	SettingDeviceActivity self = this;

	// Password toggle button: asks before restarting the module
	static void access$1600(SettingDeviceActivity activity, DeviceInfo device) {
		// Only the activity reaches the confirm listener; the device argument is not passed on.
		activity.showConfirmDialog(activity.getString(R.string.str_Note),
				activity.getString(R.string.SettingDevice_Confirm_Restart), new ConfirmActionListener(activity));
	}

	// Name typed in the long-press dialog: stored as the device's display name
	static void access$1700(SettingDeviceActivity activity, DeviceInfo device, String name) {
		// An empty name leaves the stored name, the device's ssid and the title unchanged.
		if (name.length() == 0) {
			return;
		}
		// The name is saved through GroupService, then copied into the in-memory DeviceInfo and
		// the title. This keeps it in step with getSsid(), which setupControls uses for the title.
		GroupService.setDeviceName(device, name, activity);
		device.setSsid(name);
		activity.titleText.setText(name);
	}

	// Shows the module's Wi-Fi configuration
	static void access$1800(SettingDeviceActivity activity, WifiConfig config) {
		// The checkbox follows staMode. The station SSID and password lines are filled only in
		// station mode and cleared otherwise.
		activity.chkSTACheck.setChecked(config.staMode);
		if (config.staMode) {
			// linkState 2 counts as linked, here and in access$2000. For example, ssid "Home" with
			// linkState 2 shows "Home" followed by the connected label in brackets.
			if (config.linkState == 2) {
				activity.tvSTASsid.setText(config.ssid + " (" + activity.getString(R.string.str_Connected) + ")");
			} else {
				activity.tvSTASsid.setText(config.ssid);
			}
			// An encryption of NONE, in any letter case, shows the open label. Any other value
			// shows a mask and a prompt instead of the password.
			if (config.encryption.equalsIgnoreCase("NONE")) {
				activity.tvSTAPassword.setText(R.string.SettingDevice_Open);
			} else {
				activity.tvSTAPassword.setText("********\n" + activity.getString(R.string.SETTINGS_SHOWPASSWARD));
			}
		} else {
			activity.tvSTASsid.setText("");
			activity.tvSTAPassword.setText("");
		}
		// The access point lines are filled in both modes. A non-open password is shown in plain
		// text after the auth mode, so "WPAPSK" with "12345678" reads "WPAPSK 12345678".
		activity.tvAPSsid.setText(config.apSsid);
		if (config.apAuthMode.equalsIgnoreCase("OPEN")) {
			activity.tvAPPassword.setText(R.string.SettingDevice_Open);
		} else {
			activity.tvAPPassword.setText(config.apAuthMode + " " + config.apPassword);
		}
	}

	// The new settings take effect when the module restarts
	static void access$1900(SettingDeviceActivity activity, String message) {
		// Same restart request as access$2700, preceded by a toast with the message.
		activity.showToast(message);
		activity.showProgressDialog(activity.getString(R.string.txt_Loading));
		new RestartDeviceTask(activity).execute(activity.ipAddress);
	}

	// After the settings are loaded: the link quality is read when the station is linked
	static void access$2000(SettingDeviceActivity activity) {
		// Only a linked station has a signal to read; in any other state nothing is requested.
		if (activity.deviceState.staMode && activity.deviceState.linkState == 2) {
			new LoadSignalTask(activity).execute(activity.ipAddress);
		}
	}

	// Station mode turned off (confirmed): the module becomes an access point
	static void access$2100(SettingDeviceActivity activity) {
		activity.showProgressDialog(activity.getString(R.string.txt_Loading));
		new ModifyApTask(activity).execute(activity.ipAddress);
	}

	// Modify-AP button: edits the device's own access point
	static void access$2200(SettingDeviceActivity activity, DeviceInfo device) {
		// With no settings loaded there is nothing to bind the dialog to, so the tap does nothing.
		if (activity.deviceState == null) {
			return;
		}
		// A fresh handler each time, bound to the latest deviceState and shown over rootLayout.
		activity.controller = new WifiDialogHandler(activity, activity.self);
		activity.controller.bindWifi(activity.deviceState);
		activity.controller.show(activity.rootLayout);
	}

	// Station mode turned on: the router is chosen on the Wi-Fi screen
	static void access$2300(SettingDeviceActivity activity) {
		// The box is unchecked again at once. Only access$1800, fed from the module's state, sets
		// it checked.
		activity.chkSTACheck.setChecked(false);
		Intent intent = new Intent(activity, SettingWifiActivity.class);
		intent.putExtra("IpAddress", activity.ipAddress);
		activity.startActivity(intent);
	}

	// Long press on the title: rename the device
	static void access$2500(SettingDeviceActivity activity) {
		// The field starts with the current title, which is the device name or, when there is
		// none, the IP address.
		EditText input = new EditText(activity);
		input.setText(activity.titleText.getText());
		new AlertDialog.Builder(activity).setTitle(R.string.SettingDevice_Rename).setView(input)
				.setPositiveButton(R.string.str_confirm, new InputDialogOkListener(activity, input, activity.deviceInfo))
				.setNegativeButton(R.string.str_cancel, new DialogCancelListener(activity)).show();
	}

	// Restart or reset acknowledged: waits for the module, then rescans the device list
	static void access$2600(SettingDeviceActivity activity) {
		// The timer runs for 18000 ms. RestartProgressListener receives the bar dialog created
		// with 18.
		ProgressTimer timer = new ProgressTimer();
		timer.setListener(new RestartProgressListener(activity, activity.showBarDialog(activity.getString(R.string.txt_Loading), 18)));
		timer.start(18000);
	}

	// Restart confirmed
	static void access$2700(SettingDeviceActivity activity) {
		activity.showProgressDialog(activity.getString(R.string.txt_Loading));
		new RestartDeviceTask(activity).execute(activity.ipAddress);
	}

	/**
	 * Applies station SSID, encryption flag and password to the module at ipAddress through
	 * ApplyWifiTask, behind a progress dialog.
	 */
	final void saveSettings(String ssid, boolean isEncryption, String password) {
		showProgressDialog(getString(R.string.txt_Loading));
		new ApplyWifiTask(this, ssid, isEncryption, password).execute(ipAddress);
	}

	/**
	 * Starts LoadSettingsTask on ipAddress behind a progress dialog; setupControls calls it once
	 * as its last step.
	 */
	final void loadDeviceInfo() {
		showProgressDialog(getString(R.string.txt_Loading));
		new LoadSettingsTask(this).execute(ipAddress);
	}

	// Factory reset confirmed
	final void loadRemoteStatus() {
		// Starts ResetDefaultTask on ipAddress behind a progress dialog.
		showProgressDialog(getString(R.string.txt_Loading));
		new ResetDefaultTask(this).execute(ipAddress);
	}

	/**
	 * Must run after ipAddress and deviceInfo are set, because the title and the first load read
	 * them.
	 */
	final void setupControls() {
		rootLayout = (LinearLayout) findViewById(R.id.layoutRoot);
		backButton = (ImageButton) findViewById(R.id.btnBack);
		refreshButton = (Button) findViewById(R.id.btnRefresh);
		titleText = (TextView) findViewById(R.id.tvTitle);
		chkSTACheck = (CheckBox) findViewById(R.id.chkSTACheck);
		tvSTASsid = (TextView) findViewById(R.id.tvSTASsid);
		tvSTAPassword = (TextView) findViewById(R.id.tvSTAPassword);
		tvAPSsid = (TextView) findViewById(R.id.tvAPSsid);
		tvAPPassword = (TextView) findViewById(R.id.tvAPPassword);
		modifyApButton = (Button) findViewById(R.id.btnModifyAP);
		restartButton = (Button) findViewById(R.id.btnRestart);
		resetButton = (Button) findViewById(R.id.btnReset);

		// Each view gets its own listener object that holds this activity.
		backButton.setOnClickListener(new DeviceCloseClickListener(this));
		refreshButton.setOnClickListener(new BackClickListener(this));
		titleText.setOnLongClickListener(new LongClickListener(this));
		chkSTACheck.setOnClickListener(new NetworkModeClickListener(this));
		tvSTAPassword.setOnClickListener(new PasswordVisibilityListener(this));
		modifyApButton.setOnClickListener(new ApplyClickListener(this));
		restartButton.setOnClickListener(new PasswordToggleClickListener(this));
		resetButton.setOnClickListener(new FactoryResetClickListener(this));

		// A null or empty name falls back to the IP address as the title.
		String name = deviceInfo.getSsid();
		titleText.setText(name == null || name.length() == 0 ? ipAddress : name);
		// The first load starts only after every listener is attached.
		loadDeviceInfo();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_device);

		// The IP address is the key passed to findDeviceByName.
		ipAddress = getIntent().getStringExtra("IpAddress");
		DeviceManager deviceManager = DeviceManager.getInstance();
		if (deviceManager != null) {
			deviceInfo = deviceManager.findDeviceByName(ipAddress);
		}
		// If there is no DeviceManager or no matching device, the screen closes before any view is
		// bound. The rest of the class can therefore assume deviceInfo is set.
		if (deviceInfo == null) {
			finish();
			return;
		}
		setupControls();
	}
}
