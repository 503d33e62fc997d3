/*
 * Turns device replies into objects, the reverse of the builders. Each parser recomputes
 * LedCommandBuilder.checksum over the bytes before a fixed index, compares it with the byte stored
 * there, and checks one identifying byte. On any mismatch it returns null rather than a partial
 * result. Indexes up to 13, 11, 87 and 93 are read, so replies must be at least 14, 12, 88 and 94
 * bytes long.
 */
package com.ixrafen.LEDWifiIxraFen.b.command;

import com.ixrafen.LEDWifiIxraFen.Model.TimerDetailItem;
import com.ixrafen.LEDWifiIxraFen.network.protocol.ByteSettings;

import java.util.ArrayList;
import java.util.Calendar;

public final class ResponseParser {

    /**
     * Fields map one-to-one from indexes 3 to 12. Only indexes 1 and 10 are read as unsigned 0 to
     * 255; the rest keep Java's signed bytes, so 0xF0 is stored as -16.
     */
    public static ByteSettings parseStatus(byte[] response) {
        ByteSettings settings = null;
        byte checksum = LedCommandBuilder.checksum(response, 13);
        if (response[0] == (byte) 0x81 && response[13] == checksum) {
            settings = new ByteSettings();
            settings.setRetryCount(response[1] & 255);

            // 0x23 is 35, the value getPowerCommand sends when line is true; any other byte means
            // disabled.
            if (response[2] == (byte) 0x23) {
                settings.setEnabled(true);
            } else {
                settings.setEnabled(false);
            }

            settings.firstByte = (response[3]);
            settings.secondByte = (response[4]);
            settings.thirdByte = (response[5]);
            settings.fourthByte = (response[6]);
            settings.fifthByte = (response[7]);
            settings.sixthByte = (response[8]);
            settings.seventhByte = (response[9]);

            settings.setErrorCode(response[10] & 0xFF);

            settings.eighthByte = (response[11]);
            settings.ninthByte = (response[12]);
        }
        return settings;
    }

    public static Calendar parseTime(byte[] response) {
        Calendar time = null;
        byte checksum = LedCommandBuilder.checksum(response, 11);
        if (response[1] == 0x11 && response[11] == checksum) {
            int year = response[3] & 255;
            // The reply's month is 1-based and Calendar.MONTH is 0-based, so 1 becomes 0, January.
            int month = (response[4] & 255) - 1;
            int day = response[5] & 255;
            int hour = response[6] & 255;
            int minute = response[7] & 255;
            int second = response[8] & 255;
            // getInstance starts from the current time, so MILLISECOND, which is not set below,
            // keeps its current value.
            time = Calendar.getInstance();
            time.set(Calendar.YEAR, year + 2000);
            time.set(Calendar.MONTH, month);
            time.set(Calendar.DATE, day);
            time.set(Calendar.HOUR_OF_DAY, hour);
            time.set(Calendar.MINUTE, minute);
            time.set(Calendar.SECOND, second);
        }
        return time;
    }

    /**
     * Reads six 14-byte entries starting at index 2, in the field order getTimerSwitchCommand
     * writes. Each flag counts as true only when it is exactly 0xF0, so 15 or any other value
     * means false. The list always has six items, empty slots included, or is null on failure.
     */
    public static ArrayList<TimerDetailItem> parseTimerList(byte[] response) {
        ArrayList<TimerDetailItem> timer = new ArrayList<TimerDetailItem>();
        byte checksum = LedCommandBuilder.checksum(response, 87);
        if (response[1] == 0x22 && response[87] == checksum) {
            int offset = 2;
            for (int i = 0; i < 6; i++) {
                TimerDetailItem item = new TimerDetailItem();
                item.active = response[offset] == (byte) 0xF0;
                item.year = response[++offset] & 255;
                item.month = response[++offset] & 255;
                item.day = response[++offset] & 255;
                item.hour = response[++offset] & 255;
                item.minute = response[++offset] & 255;
                item.second = response[++offset] & 255;
                item.weekMask = response[++offset];
                item.mode = response[++offset];
                item.speed = response[++offset];
                item.brightness = response[++offset];
                item.colorIndex = response[++offset];
                item.direction = response[++offset];
                item.enabled = response[++offset] == (byte) 0xF0;
                timer.add(item);
                // Steps past the enabled byte so offset points at the next entry's active flag: 2,
                // 16, 30 and so on.
                offset++;
            }
        } else {
            timer = null;
        }
        return timer;
    }

    /**
     * Works like parseTimerList but for the 15-byte entries of getTimerCommand, which add reserved
     * before enabled; the checksum sits at 93, and entries start at 2, 17, 32 and so on.
     */
    public static ArrayList<TimerDetailItem> parseTimerListLong(byte[] response) {
        ArrayList<TimerDetailItem> timer = new ArrayList<TimerDetailItem>();
        byte checksum = LedCommandBuilder.checksum(response, 93);
        if (response[1] == 0x22 && response[93] == checksum) {
            int offset = 2;
            for (int i = 0; i < 6; i++) {
                TimerDetailItem item = new TimerDetailItem();
                item.active = response[offset] == (byte) 0xF0;
                item.year = response[++offset] & 255;
                item.month = response[++offset] & 255;
                item.day = response[++offset] & 255;
                item.hour = response[++offset] & 255;
                item.minute = response[++offset] & 255;
                item.second = response[++offset] & 255;
                item.weekMask = response[++offset];
                item.mode = response[++offset];
                item.speed = response[++offset];
                item.brightness = response[++offset];
                item.colorIndex = response[++offset];
                item.direction = response[++offset];
                item.reserved = response[++offset];
                item.enabled = response[++offset] == (byte) 0xF0;
                timer.add(item);
                offset++;
            }
        } else {
            timer = null;
        }
        return timer;
    }

}
