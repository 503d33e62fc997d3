/*
 * Holds one LED timer: a date and time, a week mask, an action (mode, speed, brightness, color
 * index, direction, reserved byte), active and enabled flags, and a random UUID. setSchedule and
 * setTime turn a time plus chosen weekdays into either a dated one-time entry or an undated
 * repeating one, and getWeekdays decodes the mask back. isPending uses the same split to decide
 * whether the timer still lies ahead, while setEnabled and reset rewrite the action bytes. The
 * Parcelable write order here must match DetailItemCreator's read order field for field.
 */
package com.ixrafen.LEDWifiIxraFen.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;
import java.util.UUID;

/**
 * A week of 0 means that the timer will only run once.
 * A year of 0 indicates that the timer is set to auto-repeat. (week needs to be non-zero)
 */
public class TimerDetailItem implements Parcelable {
    public boolean active;
    public boolean enabled;
    public byte brightness;
    public byte colorIndex;
    public byte direction;
    public int day;
    public int hour;
    public int minute;
    public byte mode;
    public int month;
    public byte reserved;
    public byte speed;
    public int second;
    public int year; // last two digits of the year, e.g. 2014 -> 14
    public byte weekMask; // bits 1-7: days of the week
    /**
     * The constructor replaces this with a fresh random UUID, and the parcel creator then
     * overwrites it with the stored value.
     */
    public String uuid = "";

    /**
     * Android looks up this public static CREATOR field to rebuild items from a Parcel.
     */
    public static final Creator CREATOR = new DetailItemCreator();

    public TimerDetailItem() {
        // Every new item starts active, with all date, time and action fields zero, so the week
        // mask is 0 until a weekday is set.
        this.active = true;
        this.year = 0x00;
        this.month = 0x00;
        this.day = 0x00;
        this.hour = 0x00;
        this.minute = 0x00;
        this.second = 0x00;
        this.weekMask = 0x00;
        this.mode = 0x00;
        this.speed = 0x00;
        this.brightness = 0x00;
        this.colorIndex = 0x00;
        this.direction = 0x00;
        this.reserved = 0x00;

        this.uuid = UUID.randomUUID().toString();
    }

    /**
     * Packs days[i] into bit i+1 and leaves bit 0 unused. For example, {true, false, false, false,
     * false, false, true} sets bits 1 and 7, giving 2 + 128 = 130, which reads as -126 when held
     * in a byte.
     */
    private static byte getWeekMask(boolean[] days) {
        byte mask = 0;
        for (int i = 0, bit = 1; i < days.length; i++, bit++) {
            if (days[i]) {
                mask |= (byte) ((1 << bit) & 0xFF);
            }
        }
        return mask;
    }

    /**
     * Builds a disabled one-time timer two minutes ahead of now with seconds zeroed; the year is
     * stored as two digits by subtracting 2000.
     */
    public static TimerDetailItem createDefaultTimerItem() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, 2);

        int year = calendar.get(Calendar.YEAR) - 2000;
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        calendar.get(Calendar.SECOND);

        TimerDetailItem item = new TimerDetailItem();
        item.year = year;
        item.month = month;
        item.day = day;
        item.hour = hour;
        item.minute = minute;
        item.second = 0;
        item.weekMask = 0;
        item.mode = 0;
        item.enabled = false;

        // These are the same action values that reset() writes.
        item.mode = 0x41;
        item.speed = 0x00;
        item.brightness = 0x00;
        item.colorIndex = 0x00;
        item.direction = (byte) 0xFF;

        return item;
    }

    /**
     * Like createDefaultTimerItem, but every action byte is left at zero from the constructor.
     */
    public static TimerDetailItem createDefaultDeviceLightItem() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, 2);

        int year = calendar.get(Calendar.YEAR) - 2000;
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        calendar.get(Calendar.SECOND);

        TimerDetailItem item = new TimerDetailItem();
        item.year = year;
        item.month = month;
        item.day = day;
        item.hour = hour;
        item.minute = minute;
        item.second = 0;
        item.weekMask = 0;
        item.mode = 0;
        item.enabled = false;

        return item;
    }

    /**
     * True when no element is false, so an empty array also yields true.
     */
    public static boolean allTrue(boolean[] arr) {
        boolean result = true;
        for (boolean x : arr) {
            if (!x) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * True when no element is true; an empty array also yields true, which setSchedule treats as
     * the one-time case.
     */
    public static boolean noneTrue(boolean[] arr) {
        boolean result = true;
        for (boolean x : arr) {
            if (x) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * Keeps the weekdays already encoded in weekMask and changes only the time. A repeating timer
     * stays repeating, and a one-time timer gets a new next occurrence.
     */
    public final void setTime(int hour, int minute) {
        boolean[] days = getWeekdays();
        setSchedule(hour, minute, days);
    }

    /**
     * With no day chosen, the date fields are filled in with the next occurrence. Otherwise year,
     * month and day are zeroed, which the class comment defines as auto-repeat on the days in the
     * mask.
     */
    public final void setSchedule(int hour, int minute, boolean[] days) {
        if (noneTrue(days)) {
            // No weekday selected: a one-time timer at the next occurrence of the given time
            Calendar calendarNow = Calendar.getInstance();

            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            // A time at or before now moves to tomorrow. At 14:30, hour 9 minute 0 yields tomorrow
            // at 09:00, while hour 15 stays today.
            if (calendar.getTimeInMillis() <= calendarNow.getTimeInMillis()) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }

            this.year = calendar.get(Calendar.YEAR) - 2000;
            this.month = calendar.get(Calendar.MONTH) + 1;
            this.day = calendar.get(Calendar.DAY_OF_MONTH);
            this.hour = calendar.get(Calendar.HOUR_OF_DAY); // 0-23
            this.minute = calendar.get(Calendar.MINUTE);
            this.second = 0;
            // All days are false on this branch, so the mask comes out as 0.
            this.weekMask = getWeekMask(days);
        } else {
            this.year = 0;
            this.month = 0;
            this.day = 0;
            this.hour = hour;
            this.minute = minute;
            this.second = 0;
            this.weekMask = getWeekMask(days);
        }
    }

    /**
     * Stores the six action bytes verbatim, with no range checks.
     */
    public final void setAction(byte mode, byte speed, byte brightness, byte colorIndex, byte direction,
                                byte reserved) {
        this.mode = mode;
        this.speed = speed;
        this.brightness = brightness;
        this.colorIndex = colorIndex;
        this.direction = direction;
        this.reserved = reserved;
    }

    /**
     * Disabling also zeroes mode, speed, brightness, color index and direction but leaves the
     * reserved byte as it is. Enabling changes only the flag.
     */
    public final void setEnabled(boolean enabled) {

        this.enabled = enabled;

        if (!this.enabled) {

            this.enabled = false;

            this.mode = 0x00;
            this.speed = 0x00;
            this.brightness = 0x00;
            this.colorIndex = 0x00;
            this.direction = 0x00;
        }
    }

    /**
     * Disables the timer and restores the default action that createDefaultTimerItem writes,
     * including direction 0xFF.
     */
    public final void reset() {
        this.enabled = false;
        if (!this.enabled) {

            this.enabled = false;

            this.mode = 0x41;
            this.speed = 0x00;
            this.brightness = 0x00;
            this.colorIndex = 0x00;
            this.direction = (byte) 0xFF;
        }
    }

    /**
     * Get the days indicated in the weekMask of this timer.
     *
     * @return An array of seven booleans, one for each of the bits 1-7 of the week mask.
     */
    public final boolean[] getWeekdays() {
        // Bit k maps to index k-1, the inverse of getWeekMask. The byte casts let bit 7 (128,
        // which is -128 as a byte) compare correctly against the signed field.
        return new boolean[]{
                (byte) (weekMask & (byte) (Math.pow(2, 1))) == (byte) (Math.pow(2, 1)),
                (byte) (weekMask & (byte) (Math.pow(2, 2))) == (byte) (Math.pow(2, 2)),
                (byte) (weekMask & (byte) (Math.pow(2, 3))) == (byte) (Math.pow(2, 3)),
                (byte) (weekMask & (byte) (Math.pow(2, 4))) == (byte) (Math.pow(2, 4)),
                (byte) (weekMask & (byte) (Math.pow(2, 5))) == (byte) (Math.pow(2, 5)),
                (byte) (weekMask & (byte) (Math.pow(2, 6))) == (byte) (Math.pow(2, 6)),
                (byte) (weekMask & (byte) (Math.pow(2, 7))) == (byte) (Math.pow(2, 7)),
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // False for inactive timers and for one-time timers whose time has already passed
    public final boolean isPending() {
        if (!this.active) {
            return false;
        } else if (noneTrue(getWeekdays())) {
            // Rebuilds the one-time moment by adding 2000 to the stored year and subtracting 1
            // from the month, because Calendar months are 0-based.
            Calendar todayCalendar = Calendar.getInstance();

            Calendar itemCalendar = Calendar.getInstance();
            itemCalendar.set(Calendar.YEAR, this.year + 2000);
            itemCalendar.set(Calendar.MONTH, this.month - 1);
            itemCalendar.set(Calendar.DAY_OF_MONTH, this.day);
            itemCalendar.set(Calendar.HOUR_OF_DAY, this.hour);
            itemCalendar.set(Calendar.MINUTE, this.minute);
            itemCalendar.set(Calendar.SECOND, this.second);

            if (itemCalendar.getTimeInMillis() > todayCalendar.getTimeInMillis()) {
                return true;
            } else {
                return false;
            }
        } else {
            return true; // repeating timers
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {

        // Booleans are written as the bytes 1 or 0, and the order of these writes is the order
        // DetailItemCreator reads them back.
        parcel.writeByte((byte) (this.active ? 1 : 0));
        parcel.writeInt(this.year);
        parcel.writeInt(this.month);
        parcel.writeInt(this.day);
        parcel.writeInt(this.hour);
        parcel.writeInt(this.minute);
        parcel.writeInt(this.second);
        parcel.writeByte(this.weekMask);

        parcel.writeByte(this.mode);
        parcel.writeByte(this.speed);
        parcel.writeByte(this.brightness);
        parcel.writeByte(this.colorIndex);
        parcel.writeByte(this.direction);
        parcel.writeByte(this.reserved);

        parcel.writeByte((byte) (this.enabled ? 1 : 0));

        parcel.writeString(this.uuid);
    }
}
