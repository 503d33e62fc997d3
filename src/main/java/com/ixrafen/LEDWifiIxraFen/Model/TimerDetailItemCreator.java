/*
 * Rebuilds TimerDetailItem objects from a Parcel by reading fields in exactly the order
 * writeToParcel writes them, so any change to one side must be mirrored on the other.
 */
package com.ixrafen.LEDWifiIxraFen.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class DetailItemCreator implements Parcelable.Creator {
    DetailItemCreator() {
    }

    public final Object createFromParcel(Parcel parcel) {
        // The random UUID made by the constructor is discarded when the stored one is read last.
        TimerDetailItem item = new TimerDetailItem();
        item.active = parcel.readByte() != 0;
        item.year = parcel.readInt();
        item.month = parcel.readInt();
        item.day = parcel.readInt();
        item.hour = parcel.readInt();
        item.minute = parcel.readInt();
        item.second = parcel.readInt();
        item.weekMask = parcel.readByte();
        item.mode = parcel.readByte();
        item.speed = parcel.readByte();
        item.brightness = parcel.readByte();
        item.colorIndex = parcel.readByte();
        item.direction = parcel.readByte();
        item.reserved = parcel.readByte();
        item.enabled = parcel.readByte() != 0;
        item.uuid = parcel.readString();
        return item;
    }

    /**
     * Returns a typed TimerDetailItem array of the requested size, as Parcelable.Creator requires.
     */
    public final Object[] newArray(int x) {
        return new TimerDetailItem[x];
    }
}
