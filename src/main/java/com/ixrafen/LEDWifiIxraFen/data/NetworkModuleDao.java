/*
 * Persists NetworkModule entries in the NetworkModuleItem table keyed by uniID, and looks them up
 * by SSID, optionally narrowed by MAC. Reads map each row back through BaseTable's getString
 * helper into new NetworkModule objects, and deleteBySsid clears all modules stored for one
 * network. Each method opens its own database from helper and closes it before returning, so no
 * handle is shared between calls.
 */
package com.ixrafen.LEDWifiIxraFen.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixrafen.LEDWifiIxraFen.database.BaseTable;

import java.util.ArrayList;

public final class NetworkModuleDao extends BaseTable {

    @Override
    protected String getTableName() {
        return "NetworkModuleItem";
    }

    @Override
    protected String getIdColumn() {
        return "uniID";
    }

    @Override
    protected ContentValues toValues(final Object item) {
        NetworkModule info = (NetworkModule)item;
        ContentValues values = new ContentValues();
        values.put("uniID", info.uniId);
        values.put("mac", info.getMac());
        values.put("ipAddress", info.getIpAddress());
        // Because moduleId and ssid default to empty strings on NetworkModule, a module saved
        // without them stores "" in those columns rather than NULL.
        values.put("moduleID", info.getModuleId());
        values.put("ssid", info.ssid);
        return values;
    }

    @Override
    protected String getIdValue(Object item) {
        return ((NetworkModule) item).uniId;
    }

    public NetworkModuleDao(Context context) {
        super(context);
    }

    public NetworkModule findByMacAndSsid(String mac, String ssid) {

        SQLiteDatabase db = this.helper.getReadableDatabase();

        NetworkModule result = null;

        // The arguments are bound in placeholder order, ssid then mac; swapping them would compare
        // each value against the wrong column.
        Cursor cursor = db.rawQuery("SELECT * FROM NetworkModuleItem WHERE ssid=?  AND mac=?", new String[]{ssid, mac});

        // The loop breaks after the first row, so with several rows for the same ssid and mac only
        // the first in SQLite's order is returned; with no match the result stays null.
        while (cursor.moveToNext()) {
            result = new NetworkModule();
            result.uniId = this.getString("uniID", cursor);
            result.setMac(this.getString("mac", cursor));
            result.setIpAddress(this.getString("ipAddress", cursor));
            result.setModuleId(this.getString("moduleID", cursor));
            result.ssid = this.getString("ssid", cursor);
            break;
        }

        cursor.close();
        db.close();
        return result;
    }

    public ArrayList findBySsid(String ssid) {
        SQLiteDatabase db = this.helper.getReadableDatabase();

        ArrayList modules = new ArrayList();

        Cursor cursor = db.rawQuery("SELECT * FROM NetworkModuleItem WHERE ssid=?", new String[]{ssid});

        while (cursor.moveToNext()) {

            NetworkModule item = new NetworkModule();
            item.uniId = this.getString("uniID", cursor);
            item.setMac(this.getString("mac", cursor));
            item.setIpAddress(this.getString("ipAddress", cursor));
            item.setModuleId(this.getString("moduleID", cursor));
            item.ssid = this.getString("ssid", cursor);
            modules.add(item);
        }

        cursor.close();
        db.close();

        return modules;
    }

    public void deleteBySsid(String ssid) {
        SQLiteDatabase db = this.helper.getWritableDatabase();
        // Deletes every row with this SSID in one statement; an SSID with no rows simply deletes
        // nothing.
        db.delete("NetworkModuleItem", "ssid=?", new String[]{ssid});
        db.close();
    }

    public ArrayList getIpAddressesBySsid(String ssid) {
        ArrayList ips = new ArrayList();
        SQLiteDatabase db = this.helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT ipAddress FROM NetworkModuleItem WHERE ssid=?", new String[]{ssid});

        while (cursor.moveToNext()) {
            // Only ipAddress is selected, and the list gets one entry per matching row, duplicates
            // included.
            ips.add(this.getString("ipAddress", cursor));
        }

        cursor.close();
        db.close();
        return ips;
    }




}
