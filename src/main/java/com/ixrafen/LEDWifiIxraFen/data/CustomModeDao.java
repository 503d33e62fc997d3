/*
 * Maps CustomMode objects to and from the CustomMode SQLite table for BaseTable. toValues writes
 * the scalar fields, while findByUniId and getAll rebuild objects from cursor rows. The items list
 * is neither written nor read here, so loaded modes have items null until LedModes fills them from
 * ModeColorItemDao.
 */
package com.ixrafen.LEDWifiIxraFen.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixrafen.LEDWifiIxraFen.database.BaseTable;

import java.util.ArrayList;

public final class CustomModeDao extends BaseTable {
	public CustomModeDao(Context context) {
		super(context);
	}
	
	@Override
	protected final String getIdColumn() {
		return "uniID";
	}
	
	@Override
	protected final ContentValues toValues(Object o) {
		CustomMode mode = (CustomMode) o;
		ContentValues values = new ContentValues();
		values.put("uniID", mode.uniId);
		values.put("itemName", mode.itemName);
		values.put("runModeType", Integer.valueOf(mode.runModeType));
		values.put("speed", Integer.valueOf(mode.speed));
		// recDate is stored as epoch milliseconds from Date.getTime.
		values.put("recDate", Long.valueOf(mode.recDate.getTime()));
		return values;
	}
	
	public final CustomMode findByUniId(String uniId) {
		CustomMode mode = null;
		SQLiteDatabase db = this.helper.getReadableDatabase();
		// String.valueOf turns a null id into the text "null", so a null argument searches for
		// that literal rather than failing.
		Cursor cursor = db.rawQuery("SELECT * FROM CustomMode WHERE uniID=?", new String[] { String.valueOf(uniId) });
		// Only the first matching row is read; when there is no row, mode stays null.
		if (cursor.moveToNext()) {
			mode = new CustomMode();
			mode.uniId = getString("uniID", cursor);
			mode.itemName = getString("itemName", cursor);
			mode.recDate = this.getDate("recDate", cursor);
			mode.runModeType = this.getInt("runModeType", cursor);
			mode.speed = this.getInt("speed", cursor);
		}
		cursor.close();
		db.close();
		return mode;
	}
	
	@Override
	protected final String getTableName() {
		return "CustomMode";
	}
	
	@Override
	protected final String getIdValue(Object o) {
		return ((CustomMode) o).uniId;
	}
	
	public final ArrayList getAll() {
		ArrayList curStored = new ArrayList();
		CustomMode buf = null;
		SQLiteDatabase cust = this.helper.getReadableDatabase();
		// There is no ORDER BY, so list order is whatever SQLite returns; an empty table yields an
		// empty list.
		Cursor sql = cust.rawQuery("SELECT * FROM CustomMode ", null);
		while (sql.moveToNext()) {
			buf = new CustomMode();
			buf.uniId = getString("uniID", sql);
			buf.itemName = getString("itemName", sql);
			buf.recDate = this.getDate("recDate", sql);
			buf.runModeType = this.getInt("runModeType", sql);
			buf.speed = this.getInt("speed", sql);
			curStored.add(buf);
		}
		sql.close();
		cust.close();
		return curStored;
	}
}
