package com.ixrafen.LEDWifiIxraFen.media;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.ixrafen.LEDWifiIxraFen.data.DeviceRecord;

import java.util.ArrayList;

/**
 * The audio tracks on the device, read from MediaStore. Each track is a DeviceRecord with the
 * title in name (shown in the picker) and address (shown while playing) and the file path in model,
 * as the music tab reads them.
 */
public final class MusicRepository {

    public static ArrayList loadMusic(Context context) {
        ArrayList list = new ArrayList();
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA },
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                DeviceRecord record = new DeviceRecord();
                record.setName(cursor.getString(0));
                record.setAddress(cursor.getString(0));
                record.setModel(cursor.getString(1));
                list.add(record);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
