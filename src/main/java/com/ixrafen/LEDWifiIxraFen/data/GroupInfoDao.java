/*
 * Maps DeviceGroup objects to and from rows of the GroupInfo table, keyed by the uniID column,
 * through BaseTable's overrides. toValues and getIdValue turn a group into column values and its
 * key. getAllGroups reads every row back into new DeviceGroup objects in cursor order.
 */
package com.ixrafen.LEDWifiIxraFen.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixrafen.LEDWifiIxraFen.database.BaseTable;

import java.util.ArrayList;

public final class GroupInfoDao extends BaseTable
{

    @Override
    protected String getTableName() {
        return "GroupInfo";
    }

    @Override
    protected String getIdColumn() {
        return "uniID";
    }

    @Override
    protected ContentValues toValues(final Object item) {
        // The cast assumes the caller passes a DeviceGroup; any other type throws
        // ClassCastException.
        DeviceGroup info = (DeviceGroup)item;
        ContentValues values = new ContentValues();
        values.put("uniID", info.uniId);
        values.put("groupName", info.name);
        values.put("imageName", info.imageName);
        values.put("deviceType", info.deviceType);
        // The expanded flag is put as a Boolean, and getAllGroups reads that column back as an
        // int.
        values.put("isExpanded", Boolean.valueOf(info.expanded));
        return values;
    }

    @Override
    protected String getIdValue(Object item) {
        return ((DeviceGroup) item).uniId;
    }

    public GroupInfoDao(Context context) {
        super(context);
    }

    public ArrayList getAllGroups() {
        ArrayList groups = new ArrayList();
        SQLiteDatabase database = this.helper.getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM GroupInfo ", (String[]) null);
        while (cursor.moveToNext()) {

            DeviceGroup group = new DeviceGroup();
            group.uniId = getString("uniID", cursor);
            group.name = getString("groupName", cursor);
            group.imageName = getString("imageName", cursor);
            group.deviceType = getInt("deviceType", cursor);
            // Only a stored value of 1 gives expanded true; 0 or any other number gives false.
            group.expanded = cursor.getInt(cursor.getColumnIndex("isExpanded")) == 1;
            groups.add(group);
        }

        // Cursor and database are both closed before returning, so the list holds plain objects
        // and no open handle; an empty table gives an empty list.
        cursor.close();
        database.close();

        return groups;
    }
}
