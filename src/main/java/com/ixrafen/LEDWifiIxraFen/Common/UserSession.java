/*
 * Singleton wrapper over one SharedPreferences object, handed in by the first init call. It stores
 * app settings under string keys, often a fixed prefix plus a position number or SSID. Every
 * setter commits synchronously, and every getter returns a fixed default when its key is absent.
 * init also makes sure a DeviceUniID entry exists. The static bitmap helpers don't touch
 * preferences; they save and load PNG files named by index or SSID in a directory the caller
 * supplies.
 */
package com.ixrafen.LEDWifiIxraFen.Common;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixrafen.LEDWifiIxraFen.Model.WifiNetwork;

import org.bouncycastle.util.encoders.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.UUID;

public final class UserSession {
	/**
	 * Reads 0 until a value has been stored.
	 */
	public final int getRecentlyNotFound() {
		return prefs.getInt("RecentlyNotFound", 0);
	}

	public final void setRecentlyNotFound(int recentlyNotFound) {
		Editor edit = prefs.edit();
		edit.putInt("RecentlyNotFound", recentlyNotFound);
		edit.commit();
	}

	public final long getLastNotFoundTime() {
		return prefs.getLong("LastNotFoundTimeMillis", 0l);
	}

	public final void setLastNotFoundTime(long lastTime) {
		Editor edit = prefs.edit();
		edit.putLong("LastNotFoundTimeMillis", lastTime);
		edit.commit();
	}

	/**
	 * The key is the activity name plus "isFirst", so "Main" reads MainisFirst; it stays true
	 * until markFirstDone is called with the same name.
	 */
	public final boolean isFirstRun(String activityName) {
		return prefs.getBoolean(activityName + "isFirst", true);
	}

	public final void markFirstDone(String activityName) {
		Editor edit = prefs.edit();
		edit.putBoolean(activityName + "isFirst", false);
		edit.commit();
	}

	public final boolean isFirstLoadScan() {
		return prefs.getBoolean("isFirstLoadScan", true);
	}

	public final void clearFirstLoadScan() {
		Editor edit = prefs.edit();
		edit.putBoolean("isFirstLoadScan", false);
		edit.commit();
	}

	/**
	 * Position 3 uses the key RGB_DIYColor_3; an unset slot reads as 0.
	 */
	public final int getRgbDiyColor(int position) {
		int color = prefs.getInt("RGB_DIYColor_" + position, 0);
		return color;
	}

	public final void setRgbDiyColor(int position, int color) {
		Editor edit = prefs.edit();
		edit.putInt("RGB_DIYColor_" + position, color);
		edit.commit();
	}

	/**
	 * -1 marks a shortcut slot that has never been saved.
	 */
	public final float getCctShortcutWarmValue(int position) {
		float value = prefs.getFloat("CCTShortcutWarmValue_" + position, -1);
		return value;
	}

	public final float getCctShortcutCoolValue(int position) {
		float value = prefs.getFloat("CCTShortcutCoolValue_" + position, -1);
		return value;
	}

	/**
	 * Both values go into one commit, so the warm and cool values of a slot are written together.
	 */
	public final void setCctShortcutValues(int position, float warm, float cool) {
		Editor edit = prefs.edit();
		edit.putFloat("CCTShortcutWarmValue_" + position, warm);
		edit.putFloat("CCTShortcutCoolValue_" + position, cool);
		edit.commit();
	}

	public final String getCctShortcutCustomName(int position) {
		return prefs.getString("CCTShortcutCustomName_" + position, "");
	}

	public final void setCctShortcutCustomName(int position, String value) {
		Editor edit = prefs.edit();
		edit.putString("CCTShortcutCustomName_" + position, value);
		edit.commit();
	}

	public final int getCctProfileWarmValue(int position) {
		return prefs.getInt("CCTProfilesLightWarmValue_" + position, -1);
	}

	public final int getCctProfileCoolValue(int position) {
		return prefs.getInt("CCTProfilesLightCoolValue_" + position, -1);
	}

	/**
	 * Unlike the other profile values, luminance defaults to 100 rather than -1.
	 */
	public final int getCctProfileLuminanceValue(int position) {
		return prefs.getInt("CCTProfilesLightLuminanceValue_" + position, 100);
	}

	public final int getCctProfileMinuteValue(int position) {
		return prefs.getInt("CCTProfilesLightMinuteValue_" + position, -1);
	}

	public final int getCctProfileSpeedValue(int position) {
		return prefs.getInt("CCTProfilesLightSpeedValue_" + position, -1);
	}

	/**
	 * -1 means leave unchanged: setCctProfileLightValues(2, -1, 40, -1, -1, -1) writes only
	 * CCTProfilesLightCoolValue_2 and keeps the stored or default warm, luminance, minute and
	 * speed values.
	 */
	public final void setCctProfileLightValues(int position, int warm, int cool, int luminance, int minute, int speed) {
		Editor edit = prefs.edit();
		if (warm != -1) {
			edit.putInt("CCTProfilesLightWarmValue_" + position, warm);
		}
		if (cool != -1) {
			edit.putInt("CCTProfilesLightCoolValue_" + position, cool);
		}
		if (luminance != -1) {
			edit.putInt("CCTProfilesLightLuminanceValue_" + position, luminance);
		}
		if (minute != -1) {
			edit.putInt("CCTProfilesLightMinuteValue_" + position, minute);
		}
		if (speed != -1) {
			edit.putInt("CCTProfilesLightSpeedValue_" + position, speed);
		}

		edit.commit();
	}

	public final String getCctProfileCustomName(int position) {
		return prefs.getString("CCTProfilesLightCustomName_" + position, "");
	}

	public final void setCctProfileCustomName(int position, String value) {
		Editor edit = prefs.edit();
		edit.putString("CCTProfilesLightCustomName_" + position, value);
		edit.commit();
	}

	/**
	 * The caller supplies the fallback used when the slot is unset.
	 */
	public final int getAquariumColor(int position, int defaultValues) {
		int value = prefs.getInt("AquariumCustomColor_" + position, defaultValues);
		return value;
	}

	public final void setAquariumCustomColor(int position, int value) {
		Editor edit = prefs.edit();
		edit.putInt("AquariumCustomColor_" + position, value);
		edit.commit();
	}

	/**
	 * Java-serializes the object, Base64-encodes the bytes and stores the text under
	 * RememberWifiInfo, replacing any earlier entry. An IOException, including one for an object
	 * that can't be serialized, leaves the stored value untouched and reports nothing.
	 */
	public final void saveWifiInfo(WifiNetwork RemeberData) {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		ObjectOutputStream oo;
		try {
			oo = new ObjectOutputStream(bo);

			oo.writeObject(RemeberData);
			byte[] bytes = bo.toByteArray();
			String dataStr = new String(Base64.encode(bytes));

			Editor edit = prefs.edit();
			edit.putString("RememberWifiInfo", dataStr);
			edit.commit();
		} catch (IOException e) {
		}
	}

	/**
	 * Keyed by the SSID plus a suffix, so "Home" reads HomeRememberWifiPassword; an unknown SSID
	 * gives "".
	 */
	public final String getRememberWifiPassword(String ssid) {
		String passwordStr = prefs.getString(ssid + "RememberWifiPassword", "");
		return passwordStr;
	}

	public final void setRememberWifiPassword(String ssid, String psw) {
		Editor edit = prefs.edit();
		edit.putString(ssid + "RememberWifiPassword", psw);
		edit.commit();
	}

	public final void setMacphoneCorrection(int value) {

		Editor edit = prefs.edit();
		edit.putInt("MacphoneCorrection", value);
		edit.commit();
	}

	public final int getMacphoneCorrection() {
		// Reads -1 until a value has been set.
		int value = prefs.getInt("MacphoneCorrection", -1);
		return value;
	}

	public final void setNeedToSettingToRouter(String globalSsid, boolean needToSettingToRouter) {
		Editor edit = prefs.edit();
		edit.putBoolean(globalSsid + "NeedToSettingToRouter", needToSettingToRouter);
		edit.commit();
	}

	/**
	 * Defaults to true, so an SSID that was never marked reports that router setup is needed.
	 */
	public final boolean needsRouterSetting(String globalSsid) {
		boolean value = prefs.getBoolean(globalSsid + "NeedToSettingToRouter", true);
		return value;
	}

	/**
	 * The file name is the index in decimal; decodeFile yields null when the file is missing or
	 * isn't an image.
	 */
	public static Bitmap loadIndexedBitmap(int idx, File baseDir) {
		File filePath = new File(baseDir, String.valueOf(idx));
		return (BitmapFactory.decodeFile(filePath.getAbsolutePath()));
	}

	/**
	 * Creates the directory if needed and replaces any existing file. A null bitmap writes
	 * nothing, and errors are only printed. PNG is lossless, so the quality argument has no
	 * effect.
	 */
	public static void saveIndexedBitmap(int idx, Bitmap bmp, File baseDir) {
		if (bmp == null)
			return;

		try {
			if (!baseDir.exists()) {
				baseDir.mkdirs();
			}

			File filePath = new File(baseDir, String.valueOf(idx));

			if (filePath.exists()) {
				filePath.delete();
			}
			FileOutputStream out = new FileOutputStream(filePath);

			bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
			out.flush();
			out.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Works like saveIndexedBitmap but names the file by SSID, returns silently on a null bitmap
	 * or directory, and passes write errors to the caller.
	 */
	public static void saveBitmap(String ssid, Bitmap bmp, File baseDir) throws IOException {
		if (bmp == null)
			return;

		if (baseDir == null) {
			return;
		}

		if (!baseDir.exists()) {
			baseDir.mkdirs();
		}

		File filePath = new File(baseDir, ssid);

		if (filePath.exists()) {
			filePath.delete();
		}
		FileOutputStream out = new FileOutputStream(filePath);

		bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.flush();
		out.close();
	}

	public static Bitmap loadBitmap(String ssid, File baseDir) {
		// A null directory yields null without any file lookup.
		if (baseDir == null) {
			return null;
		}
		File filePath = new File(baseDir, ssid);
		return (BitmapFactory.decodeFile(filePath.getAbsolutePath()));
	}

	/**
	 * init always stores this key, so after init this returns the telephony ID or a generated UUID
	 * rather than "".
	 */
	public final String getDeviceUniqueId() {
		String value = prefs.getString("DeviceUniID", "");
		return value;
	}

	/**
	 * @return  单例，需先调用init
	 */
	public final static UserSession getInstance() {
		// Returns null until init has run.
		return instance;
	}

	/**
	 * @return  初始化，传入一个SharedPreferences
	 */
	public final static UserSession init(SharedPreferences pref) {
		// Only the first call creates the instance; later calls ignore their argument and return
		// the existing session. App.onCreate must already have set App's instance, since the
		// device ID lookup goes through it. The ID is written only when the key is absent, so it
		// persists across restarts; a null telephony ID is replaced by a random UUID.
		synchronized (lock) {
			if (instance == null) {
				instance = new UserSession();
				instance.prefs = pref;
				if (!instance.prefs.contains("DeviceUniID")) {

					String deviceid = App.getDeviceId2();
					if (deviceid == null) {
						deviceid = UUID.randomUUID().toString();
					}

					Editor edit = instance.prefs.edit();
					edit.putString("DeviceUniID", deviceid);
					edit.commit();
				}

			}
		}

		return instance;
	}

	SharedPreferences prefs;
	private static UserSession instance;

	/**
	 * Guards creation in init; getInstance reads the instance without it.
	 */
	private static Object lock = new Object();
}
