/*
 * Switches cloud access for one controller on or off and manages the phones authorised to use it.
 * onCreate looks up the device by the "IpAddress" extra, finishes if it is unknown, binds the
 * views and calls loadAuthorInfo. That method picks one of three tasks from the state of
 * remoteInfo and CloudApi.loading. Checking the box saves the remote setting and waits 18000 ms
 * before this phone is authorised. Unchecking removes this phone's authorisation and then switches
 * the module's link off. Each step runs a task behind a progress dialog. The static access$
 * helpers take the activity first and update its fields and views.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixrafen.LEDWifiIxraFen.Common.App;
import com.ixrafen.LEDWifiIxraFen.Common.UserSession;
import com.ixrafen.LEDWifiIxraFen.Model.TaggedValue;
import com.ixrafen.LEDWifiIxraFen.UserControl.ActionSheetPopup;
import com.ixrafen.LEDWifiIxraFen.adapter.UserDeviceAdapter;
import com.ixrafen.LEDWifiIxraFen.cloud.CloudApi;
import com.ixrafen.LEDWifiIxraFen.cloud.model.DeviceRecord;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.net2.ConnectionStatus;
import com.ixrafen.LEDWifiIxraFen.net2.ProgressTimer;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

import java.util.ArrayList;
import java.util.TimeZone;

/**
 * Remote (cloud) control of one controller (extra "IpAddress"): links the module to the cloud and
 * authorises this phone, or unlinks it; lists the phones authorised for the controller.
 */
public class SettingDeviceRemoteActivity extends LEDActivityBase {

	LinearLayout rootLayout;
	ImageButton backButton;
	Button reloadButton;
	CheckBox chkRemote;
	ListView authorList;
	UserDeviceAdapter adapter;

	String ipAddress;
	DeviceInfo deviceInfo;
	/**
	 * Null until the module's remote settings have been read. loadAuthorInfo reads them first
	 * while this is null, and reloadAuthors clears it to force that step again.
	 */
	ConnectionStatus remoteInfo;
	/**
	 * The list the adapter shows. When the module has no cloud link it is replaced with a new
	 * empty list, not cleared.
	 */
	ArrayList authors = new ArrayList();
	/**
	 * Counts authorisation retries after error 101. It goes back to 0 on each first attempt.
	 */
	int retryCount = 0;

	SettingDeviceRemoteActivity self = this;

	// Remote control checked: the module is linked to the cloud server
	static void access$1500(SettingDeviceRemoteActivity activity) {
		// Saves the remote setting on the module at ipAddress.
		activity.showProgressDialog(activity.getString(R.string.txt_Loading));
		new SaveRemoteTask(activity).execute(activity.ipAddress);
	}

	// New name for this phone
	static void access$1700(SettingDeviceRemoteActivity activity, String name) {
		// The rename is sent through DeviceRemoveTask together with the new name.
		activity.showProgressDialog(activity.getString(R.string.txt_Loading));
		new DeviceRemoveTask(activity, name).execute();
	}

	// Remote control unchecked: this phone's authorisation is removed first
	static void access$1800(SettingDeviceRemoteActivity activity, String userId, String macAddress) {
		// Removes the authorisation of userId for the module with macAddress.
		activity.showProgressDialog(activity.getString(R.string.txt_Loading));
		new DeviceFetchTask(activity, userId, macAddress).execute();
	}

	// Authorises this phone for the module; delay marks a retry after error 101
	static void access$1900(SettingDeviceRemoteActivity activity, boolean delay) {
		// A retry keeps the progress dialog already on screen and adds one to retryCount. A first
		// attempt resets the count and shows the dialog, so after a first call and two retries the
		// count is 2.
		if (delay) {
			activity.retryCount++;
		} else {
			activity.retryCount = 0;
			activity.showProgressDialog(activity.getString(R.string.txt_Loading));
		}
		App app = App.getInstance();
		String phoneId = UserSession.getInstance().getDeviceUniqueId();
		// The phone is described in generic DeviceInfo fields. ssid and password both carry its
		// unique id, ip the platform name, port the model, and mac the model followed by the OS
		// version.
		com.ixrafen.LEDWifiIxraFen.Model.DeviceInfo phone = new com.ixrafen.LEDWifiIxraFen.Model.DeviceInfo();
		phone.ssid = phoneId;
		phone.password = phoneId;
		phone.ip = "Android";
		phone.port = app.model;
		phone.mac = app.model + " " + app.osVersion;
		// The module record takes type, LED version, module id and MAC from deviceInfo, plus the
		// phone's current time zone. Its offsets are in milliseconds, as TimeZone returns them.
		TimeZone timeZone = TimeZone.getDefault();
		DeviceRecord module = new DeviceRecord();
		module.deviceType = activity.deviceInfo.getMode();
		module.ledVersionNum = activity.deviceInfo.getSubMode();
		module.moduleId = activity.deviceInfo.getModel();
		module.macAddress = activity.deviceInfo.getAddress();
		module.isOnline = true;
		module.timeZoneId = timeZone.getID();
		module.dstOffset = timeZone.getDSTSavings();
		module.rawOffset = timeZone.getRawOffset();
		new RemoteAuthTask(activity, delay, phone, module, app.versionName).execute();
	}

	// Rename this phone
	static void access$2100(SettingDeviceRemoteActivity activity, com.ixrafen.LEDWifiIxraFen.Model.DeviceInfo info) {
		// The dialog opens with the phone's stored name, taken from info.port.
		activity.showInputDialog(activity.getString(R.string.SettingDeviceRemote_Rename), "", info.port,
				new RemoteInputListener(activity, info));
	}

	// Revoke another phone
	static void access$2200(SettingDeviceRemoteActivity activity, String uniId, String macAddress) {
		activity.showProgressDialog(activity.getString(R.string.txt_Loading));
		// Revokes uniId on the module with macAddress, behind a progress dialog.
		new ConfigSaveTask(activity, uniId, macAddress).execute();
	}

	// The module is not linked to the cloud
	static void access$2400(SettingDeviceRemoteActivity activity) {
		// onAuthorsLoaded shows the now empty list and makes it visible, so the list and the
		// reload button are hidden again straight after.
		activity.chkRemote.setChecked(false);
		activity.authors = new ArrayList();
		activity.onAuthorsLoaded();
		activity.authorList.setVisibility(View.GONE);
		activity.reloadButton.setVisibility(View.GONE);
	}

	// The module is linked to the cloud: this phone logs in and lists the authorised phones
	static void access$2500(SettingDeviceRemoteActivity activity) {
		// Visibility is set before loading, so the list appears even while the load is running.
		activity.chkRemote.setChecked(true);
		activity.authorList.setVisibility(View.VISIBLE);
		activity.reloadButton.setVisibility(View.VISIBLE);
		activity.loadAuthorInfo();
	}

	// The module restarts with its cloud link; authorisation follows when the wait ends
	static void access$2600(SettingDeviceRemoteActivity activity) {
		ProgressTimer timer = new ProgressTimer();
		// This bar is created with 100, while the local settings screen uses 18; both timers run
		// for 18000 ms.
		timer.setListener(new RemoteProgressListener(activity, activity.showBarDialog(activity.getString(R.string.SettingDeviceRemote_Waiting), 100)));
		timer.start(18000);
	}

	// Authorisation given up
	static void access$2700(SettingDeviceRemoteActivity activity) {
		activity.finish();
	}

	final void loadAuthorInfo() {
		showProgressDialog(getString(R.string.txt_Loading));
		// There are three stages. Without remoteInfo, the module's settings are read. With
		// remoteInfo and CloudApi.loading false, this phone signs in. Otherwise the phones listed
		// for the module's MAC are fetched.
		if (remoteInfo == null) {
			new LoadRemoteSettingsTask(this).execute(ipAddress);
		} else if (!CloudApi.loading) {
			new AuthenticateTask(this, UserSession.getInstance().getDeviceUniqueId(),
					App.getInstance().versionName).execute();
		} else {
			new DeviceListTask(this, deviceInfo.getAddress()).execute();
		}
	}

	final void onAuthorsLoaded() {
		// The adapter is rebuilt on every call and given this phone's unique id.
		adapter = new UserDeviceAdapter(this, authors, UserSession.getInstance().getDeviceUniqueId());
		authorList.setAdapter(adapter);
		authorList.setVisibility(View.VISIBLE);
		reloadButton.setVisibility(View.VISIBLE);
	}

	final void reloadAuthors() {
		// Clearing remoteInfo makes the next load start again from the module's settings.
		remoteInfo = null;
		loadAuthorInfo();
	}

	final void onAuthorChanged() {
		loadAuthorInfo();
	}

	// This phone no longer has access: the module's cloud link is switched off
	final void onAuthorizationRemoved() {
		showProgressDialog(getString(R.string.txt_Loading));
		// Starts SaveSettingTask on ipAddress behind a progress dialog.
		new SaveSettingTask(this).execute(new String[] { ipAddress });
	}

	final void onAuthorSelected(com.ixrafen.LEDWifiIxraFen.Model.DeviceInfo info) {
		ArrayList items = new ArrayList();
		// A phone whose password matches this phone's unique id (ignoring case) is this phone,
		// because access$1900 stores the id there. It gets Rename (code 2); any other phone gets
		// Revoke (code 1).
		if (info.password.equalsIgnoreCase(UserSession.getInstance().getDeviceUniqueId())) {
			items.add(new TaggedValue(2, getString(R.string.SettingDeviceRemote_Rename)));
		} else {
			items.add(new TaggedValue(1, getString(R.string.SettingDeviceRemote_Revoke)));
		}
		ActionSheetPopup popup = new DeviceChoiceHandler(this, self, info);
		popup.setItems(items);
		popup.show(rootLayout);
	}

	// The module restarts without its cloud link; the device list is scanned again afterwards
	final void onSettingSaved() {
		ProgressTimer timer = new ProgressTimer();
		// Same 18000 ms wait as access$2600, but ReturnToDeviceListCallback handles its end.
		timer.setListener(new ReturnToDeviceListCallback(this, showBarDialog(getString(R.string.txt_Loading), 100)));
		timer.start(18000);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_device_remote);

		ipAddress = getIntent().getStringExtra("IpAddress");
		DeviceManager deviceManager = DeviceManager.getInstance();
		if (deviceManager != null) {
			deviceInfo = deviceManager.findDeviceByName(ipAddress);
		}
		// If there is no DeviceManager or no matching device, the screen closes before any view is
		// bound.
		if (deviceInfo == null) {
			finish();
			return;
		}

		rootLayout = (LinearLayout) findViewById(R.id.layoutRoot);
		backButton = (ImageButton) findViewById(R.id.btnBack);
		reloadButton = (Button) findViewById(R.id.btnReload);
		chkRemote = (CheckBox) findViewById(R.id.chkRemote);
		authorList = (ListView) findViewById(R.id.listAuthors);

		backButton.setOnClickListener(new RemoteFinishListener(this));
		reloadButton.setOnClickListener(new ReloadClickListener(this));
		chkRemote.setOnClickListener(new RemoteToggleClickListener(this));
		authorList.setOnItemClickListener(new DeviceItemClickListener(this));

		// The first load starts only after every listener is attached.
		loadAuthorInfo();
	}
}
