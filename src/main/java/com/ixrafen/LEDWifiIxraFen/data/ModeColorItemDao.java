/*
 * Stores ModeColorItem rows in the ModeColorItem table, keyed by uniID and grouped by the
 * masterUniID column. The master id ties each item to an owner, so an owner's colours are read
 * with getItemsByMasterId and removed in one statement with deleteByMasterId. Each method opens
 * its own database handle from helper and closes it before returning.
 */
package com.ixrafen.LEDWifiIxraFen.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixrafen.LEDWifiIxraFen.database.BaseTable;

import java.util.ArrayList;

public final class ModeColorItemDao extends BaseTable {

    @Override
    protected String getTableName() {
        return "ModeColorItem";
    }

    @Override
    protected String getIdColumn() {
        return "uniID";
    }

    @Override
    protected ContentValues toValues(final Object item) {
        ModeColorItem info = (ModeColorItem)item;
        ContentValues values = new ContentValues();
        values.put("uniID", info.uniId);
        values.put("masterUniID", info.masterUniId);
        values.put("colorInt", info.colorInt);
        values.put("itemNo", info.itemNo);
        return values;
    }

    @Override
    protected String getIdValue(Object item) {
        return ((ModeColorItem) item).uniId;
    }

    public ModeColorItemDao(Context context) {
        super(context);
    }

    public void deleteByMasterId(String masterId) {
        SQLiteDatabase database = this.helper.getWritableDatabase();
        // String.valueOf turns a null master id into the text "null", so a null argument matches
        // only rows holding that text, not rows whose masterUniID is SQL NULL.
        database.execSQL("DELETE FROM ModeColorItem WHERE masterUniID=?", new Object[]{String.valueOf(masterId)});
        database.close();
    }

    public ArrayList getItemsByMasterId(String masterId) {
        ArrayList items = new ArrayList();
        SQLiteDatabase db = this.helper.getReadableDatabase();
        // There is no ORDER BY, so items come back in SQLite's row order; itemNo is read into each
        // item but does not order the list.
        Cursor cursor = db.rawQuery("SELECT * FROM ModeColorItem WHERE masterUniID=?", new String[]{String.valueOf(masterId)});

        while (cursor.moveToNext()) {
            ModeColorItem item = new ModeColorItem();
            item.uniId = getString("uniID", cursor);
            item.masterUniId = getString("masterUniID", cursor);
            item.colorInt = getInt("colorInt", cursor);
            item.itemNo = getInt("itemNo", cursor);
            items.add(item);
        }

        cursor.close();
        db.close();
        return items;
    }
}
