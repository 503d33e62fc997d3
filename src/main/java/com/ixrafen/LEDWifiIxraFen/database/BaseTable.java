/*
 * Base for per-table stores that write model objects into the SQLite database opened through
 * DbHelper. Subclasses supply the table name, the id column, an item's id and its column values.
 * save and saveAll open a writable database, upsert each item and then close the database. The
 * upsert counts rows with the item's id and updates or inserts to match. The static getters read a
 * named column from a cursor the caller has already positioned.
 */
package com.ixrafen.LEDWifiIxraFen.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Date;

public abstract class BaseTable {

	protected DbHelper helper;

	public BaseTable(Context context) {
		super();
		helper = new DbHelper(context);
	}

	public final void save(Object item) {
		SQLiteDatabase db = helper.getWritableDatabase();
		upsert(item, db);
		db.close();
	}

	/**
	 * Reuses one open database for the whole list instead of reopening it for each item.
	 */
	public final void saveAll(ArrayList items) {
		SQLiteDatabase db = helper.getWritableDatabase();
		for (Object item : items)
			upsert(item, db);
		db.close();
	}

	/**
	 * The id column is added only on insert; on update the id is the WHERE key, so toValues need
	 * not include it.
	 */
	private void upsert(Object item, SQLiteDatabase db) {
		boolean row = hasRow(item, db);
		if (row) {
			ContentValues values = toValues(item);
			db.update(getTableName(), values, getIdColumn() + "=?",
					new String[] { getIdValue(item) });
		} else {
			ContentValues values = toValues(item);
			values.put(getIdColumn(), getIdValue(item));
			db.insert(getTableName(), null, values);
		}
	}

	public final void deleteById(String id) {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.delete(getTableName(), getIdColumn() + "=?", new String[] { id });
		db.close();
	}

	protected abstract String getIdValue(Object item);

	protected abstract String getTableName();

	protected abstract String getIdColumn();

	private boolean hasRow(Object item, SQLiteDatabase db) {
		boolean ret;
		String sql = "SELECT COUNT(*) FROM " + getTableName() + " WHERE "
				+ getIdColumn() + "=?";
		Cursor cursor = db.rawQuery(sql, new String[] { getIdValue(item) });
		cursor.moveToFirst();
		// COUNT(*) without GROUP BY yields exactly one row, so moveToFirst lands on it and column
		// 0 holds the count.
		if (cursor.getInt(0) > 0) {
			cursor.close();
			ret = true;
		} else {
			cursor.close();
			ret = false;
		}
		return ret;
	}

	protected abstract ContentValues toValues(Object item);

	public static String getString(String column, Cursor cursor) {
		int colIdx = cursor.getColumnIndex(column);
		return cursor.getString(colIdx);
	}

	public static int getInt(String column, Cursor cursor) {
		int colIdx = cursor.getColumnIndex(column);
		return cursor.getInt(colIdx);
	}

	/**
	 * Expects the column to hold milliseconds since the epoch, stored as a long.
	 */
	public static Date getDate(String column, Cursor cursor) {
		int colIdx = cursor.getColumnIndex(column);
		long dateLong = cursor.getLong(colIdx);
		Date date = new Date(dateLong);
		return date;
	}
}
