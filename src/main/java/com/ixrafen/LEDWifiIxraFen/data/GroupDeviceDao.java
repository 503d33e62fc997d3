/*
 * Stores DeviceConfig rows in the GroupDevice table, keyed by uniID, which GroupService fills with
 * the device address. toValues and the two finders mirror the same six columns, so a column added
 * to one must be added in all three places. findByGroupUniId lists a group's members, and
 * findByUniId fetches one device.
 */
package com.ixrafen.LEDWifiIxraFen.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixrafen.LEDWifiIxraFen.database.BaseTable;

import java.util.ArrayList;

public final class GroupDeviceDao extends BaseTable {
	public GroupDeviceDao(Context context) {
		super(context);
	}
	
	@Override
	protected final String getIdColumn() {
		return "uniID";
	}

	@Override
	protected final ContentValues toValues(Object o) {
		DeviceConfig device = (DeviceConfig)o;
		ContentValues values = new ContentValues();
		values.put("uniID", device.uniId);
		values.put("deviceName", device.deviceName);
		values.put("groupUniID", device.groupUniId);
		values.put("deviceType", device.deviceType);
		values.put("ledVersionNum", device.ledVersionNum);
		values.put("moduleID", device.moduleId);
		return values;
	}

	@Override
	protected final String getTableName() {
		return "GroupDevice";
	}
	
	public final ArrayList findByGroupUniId(String groupUniId) {
		ArrayList devices = new ArrayList();

		SQLiteDatabase db = this.helper.getReadableDatabase();
		// Rows whose groupUniID is SQL NULL never match '=?', so devices removed from a group are
		// not returned; a null argument is bound as the text "null".
		Cursor cursor = db.rawQuery("SELECT * FROM GroupDevice WHERE groupUniID=?", new String[] { String.valueOf(groupUniId) });
		while (cursor.moveToNext()) {
			DeviceConfig device = new DeviceConfig();
			device.uniId = getString("uniID", cursor);
			device.deviceName = getString("deviceName", cursor);
			device.groupUniId = getString("groupUniID", cursor);
			device.deviceType = getInt("deviceType", cursor);
			device.ledVersionNum = getInt("ledVersionNum", cursor);
			device.moduleId = getString("moduleID", cursor);
			// Each row becomes a fresh DeviceConfig; an unknown group yields an empty list, not
			// null.
			devices.add(device);
		}

		cursor.close();
		db.close();
		return devices;
	}
	
	public final DeviceConfig findByUniId(String uniId) {
		DeviceConfig device = null;

		SQLiteDatabase db = this.helper.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM GroupDevice WHERE uniID=?", new String[] { String.valueOf(uniId) });
		// Reads the first matching row only and returns null when none exists, which GroupService
		// uses to tell new devices from stored ones.
		if (cursor.moveToNext()) {
			device = new DeviceConfig();
			device.uniId = getString("uniID", cursor);
			device.deviceName = getString("deviceName", cursor);
			device.groupUniId = getString("groupUniID", cursor);
			device.deviceType = getInt("deviceType", cursor);
			device.ledVersionNum = getInt("ledVersionNum", cursor);
			device.moduleId = getString("moduleID", cursor);
		}

		cursor.close();
		db.close();
		return device;
	}
	
	@Override
	protected final String getIdValue(Object o) {
		return ((DeviceConfig)o).uniId;
	}
}
