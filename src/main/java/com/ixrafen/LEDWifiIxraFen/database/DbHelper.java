/*
 * Creates and migrates the app's SQLite schema, in which every table is keyed by a TEXT uniID
 * primary key. onCreate builds the four tables from createTables plus NetworkModuleItem and
 * TimerSceneItem. onUpgrade adds the tables a version 1 or 2 database lacks and drops and rebuilds
 * for any other old version. BaseTable holds one DbHelper per table object and opens the database
 * through it.
 */
package com.ixrafen.LEDWifiIxraFen.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DbHelper extends SQLiteOpenHelper {

	public DbHelper(Context context) {
		// SQLiteOpenHelper compares VERSION with the version stored in the database file, calling
		// onCreate for a new file or onUpgrade when the stored one is lower.
		super(context, DB_NAME, null, VERSION);
	}

	private static String DB_NAME = "LEDWiFiDB";

	/**
	 * 数据库版本（扩展时注意和升级协调工作）<br>
	 * 无对应升级路径的旧版本升级时直接删除数据<br>
	 */
	private static int VERSION = 3;

	/**
	 * 注册创建表结构
	 */
	private static void createTables(SQLiteDatabase db) {
		// ContentValues keys written by the table classes must name columns defined here, or
		// insert and update fail.
		db.execSQL("CREATE TABLE CustomMode"
				+ "("
				+ "uniID TEXT primary key," + "itemName TEXT,"
				+ "recDate INTEGER,"
				+ "speed INTEGER, " + "runModeType INTEGER" + ");");
		db.execSQL("CREATE TABLE ModeColorItem"
				+ "("
				+ "uniID TEXT primary key,"
				+ "colorInt INTEGER,"
				+ "masterUniID TEXT," + "itemNo INTEGER" + ");");
		db.execSQL("CREATE TABLE GroupInfo" + "("
				+ "uniID TEXT primary key," + "deviceType INTEGER,"
				+ "groupName TEXT," + "imageName TEXT," + "isExpanded INTEGER"
				+ ");");
		db.execSQL("CREATE TABLE GroupDevice" + "("
				+ "uniID TEXT primary key," + "deviceType INTEGER,"
				+ "deviceName TEXT," + "groupUniID TEXT,"
				+ "ledVersionNum INTEGER," + "moduleID TEXT" + ");");
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		createTables(db);
		db.execSQL("CREATE TABLE NetworkModuleItem" + "("
				+ "uniID TEXT primary key," + "mac TEXT," + "ipAddress TEXT,"
				+ "moduleID TEXT," + "ssid TEXT" + ");");
		db.execSQL("CREATE TABLE TimerSceneItem" + "("
				+ "uniID TEXT primary key," + "name TEXT," + "startHour INTEGER,"
				+ "endHour INTEGER," + "startMimute INTEGER," + "endMimute INTEGER,"
				+ "createTime INTEGER" + ");");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// A version 2 database lacks only TimerSceneItem, so it is added without touching existing
		// rows.
		if (oldVersion == 2) {
			db.execSQL("CREATE TABLE TimerSceneItem" + "("
					+ "uniID TEXT primary key," + "name TEXT," + "startHour INTEGER,"
					+ "endHour INTEGER," + "startMimute INTEGER,"
					+ "endMimute INTEGER," + "createTime INTEGER" + ");");

		} else if (oldVersion == 1) {
			// From version 1 both TimerSceneItem and NetworkModuleItem are missing, so both are
			// created and rows in the original four tables are kept.
			db.execSQL("CREATE TABLE TimerSceneItem" + "("
					+ "uniID TEXT primary key," + "name TEXT,"
					+ "startHour INTEGER," + "endHour INTEGER,"
					+ "startMimute INTEGER," + "endMimute INTEGER,"
					+ "createTime INTEGER" + ");");
			db.execSQL("CREATE TABLE NetworkModuleItem" + "("
					+ "uniID TEXT primary key," + "mac TEXT,"
					+ "ipAddress TEXT," + "moduleID TEXT," + "ssid TEXT" + ");");
		} else {
			// Any other old version has no migration path, so its stored data is discarded before
			// the tables are created again.
			db.execSQL("DROP TABLE IF EXISTS CustomMode");
			db.execSQL("DROP TABLE IF EXISTS ModeColorItem");
			db.execSQL("DROP TABLE IF EXISTS GroupInfo");
			db.execSQL("DROP TABLE IF EXISTS GroupDevice");
			db.execSQL("DROP TABLE IF EXISTS NetworkModuleItem");
			db.execSQL("DROP TABLE IF EXISTS TimerSceneItem");
			createTables(db);
			db.execSQL("CREATE TABLE NetworkModuleItem" + "("
					+ "uniID TEXT primary key," + "mac TEXT,"
					+ "ipAddress TEXT," + "moduleID TEXT," + "ssid TEXT" + ");");
		}
	}
}
