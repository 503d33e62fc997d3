/*
 * Application subclass that on startup captures the device model, OS release and package version,
 * installs the crash handler, records the screen density, initializes the preference-backed
 * session and starts the log recorder. It exposes itself through a static instance, so other
 * classes can read these fields without a Context.
 */
package com.ixrafen.LEDWifiIxraFen.Common;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

public class App extends Application {
	public String model = "";
	public String osVersion = "";
	public String versionName = "";
	public int versionCode = 0;
	public boolean ready = true;
	/**
	 * Used by dpToPx until onCreate replaces it with the real display density.
	 */
	private static float density = 1.5f;

	/**
	 * Multiplies by the stored density; with density 2.0, an input of 10 gives 20.
	 */
	public static float dpToPx(float px) {
		return density * px;
	}

	public static App getInstance() {
		return instance;
	}

	static App instance;

	/**
	 * Reads the static instance, so it only works after onCreate has run; the telephony ID can be
	 * null, which UserSession.init handles.
	 */
	public static String getDeviceId2() {
		TelephonyManager tm = (TelephonyManager) instance.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate() {
		this.model = Build.MODEL;
		this.osVersion = Build.VERSION.RELEASE;
		PackageInfo pInfo;
		// If the package lookup fails, versionName stays "" and versionCode stays 0.
		try {
			pInfo = getPackageManager().getPackageInfo("com.ixrafen.LEDWifiIxraFen", 0);
			versionName = pInfo.versionName;
			versionCode = pInfo.versionCode;

		} catch (PackageManager.NameNotFoundException e) {
		}

		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(getApplicationContext());

		// Must come before UserSession.init, which calls getDeviceId2 and so needs instance to be
		// set.
		instance = this;
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		density = metrics.density;
		String s = "Density:" + density;
		UserSession.init(PreferenceManager.getDefaultSharedPreferences(this));

		LogRecorder.getInstance().start();
		super.onCreate();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public void onTerminate() {
		LogRecorder.getInstance().start();
		super.onTerminate();
	}
}
