/*
 * Saves TimerScene objects to the TimerSceneItem table, keyed by uniID, and reads them all back.
 * toValues writes the creation time as epoch milliseconds and the hour and minute fields as
 * separate columns. getAllScenes rebuilds each scene from those columns using BaseTable's
 * getString, getInt and getDate helpers.
 */
package com.ixrafen.LEDWifiIxraFen.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixrafen.LEDWifiIxraFen.database.BaseTable;

import java.util.ArrayList;
import java.util.List;

public final class TimerSceneDao extends BaseTable {

    @Override
    protected String getTableName() {
        return "TimerSceneItem";
    }

    @Override
    protected String getIdColumn() {
        return "uniID";
    }

    @Override
    protected ContentValues toValues(final Object item) {
        TimerScene info = (TimerScene)item;
        ContentValues values = new ContentValues();
        values.put("uniID", info.getUniId());
        values.put("name", info.getName());
        // createTime must be set before saving, since getTime() is called on it directly; the
        // stored value is milliseconds since the epoch.
        values.put("createTime", info.getCreateTime().getTime());
        values.put("startHour", info.getStartHour());
        // The minute columns are named startMimute and endMimute; the reads in getAllScenes use
        // the same names, so a rename has to change both places and the table.
        values.put("startMimute", info.getStartMinute());
        values.put("endMimute", info.getEndMinute());
        values.put("endHour", info.getEndHour());
        return values;
    }

    @Override
    protected String getIdValue(Object item) {
        return ((TimerScene) item).getUniId();
    }


    public TimerSceneDao(Context context) {
        super(context);
    }

    public List getAllScenes() {
        List result = new ArrayList();
        SQLiteDatabase db = this.helper.getReadableDatabase();
        // Reads every row with no ORDER BY, so scenes come back in SQLite's row order; an empty
        // table gives an empty list.
        Cursor cursor = db.rawQuery("SELECT * FROM TimerSceneItem", null);
        while (cursor.moveToNext()) {
            TimerScene item = new TimerScene();
            item.setUniId(this.getString("uniID", cursor));
            item.setName(this.getString("name", cursor));
            item.setCreateTime(this.getDate("createTime", cursor));
            item.setStartHour(this.getInt("startHour", cursor));
            item.setEndHour(this.getInt("endHour", cursor));
            item.setStartMinute(this.getInt("startMimute", cursor));
            item.setEndMinute(this.getInt("endMimute", cursor));
            result.add(item);
        }

        cursor.close();
        // The database is closed after the cursor, so the returned scenes hold no open handle.
        db.close();

        return result;
    }



}
