/*
 * Builds two nine-byte frames that share header 49 and the flag at index 7, each finished with
 * LedCommandBuilder's checksum at index 8.
 */
package com.ixrafen.LEDWifiIxraFen.b.command;

public final class ModeCommandBuilder {

    public static byte[] getScheduleCommand(int hours, int minutes, int mode, int colorIndex, boolean enabled) {
        byte[] bytes = new byte[9];
        bytes[0] = 49;
        bytes[1] = (byte) hours;
        bytes[2] = (byte) minutes;
        bytes[3] = (byte) mode;
        bytes[4] = (byte) colorIndex;

        bytes[5] = 0;
        // Index 6 holds a constant 90 here, where getSpeedCommand holds 15.
        bytes[6] = 90;
        if (enabled) {
            bytes[7] = -16;
        } else {
            bytes[7] = 15;
        }
        byte checksum = LedCommandBuilder.checksum(bytes, bytes.length - 1);
        bytes[8] = checksum;
        return bytes;
    }

    public static byte[] getSpeedCommand(int value, boolean enabled) {
        byte[] bytes = new byte[9];
        bytes[0] = 49;
        bytes[1] = 0;
        bytes[2] = 0;
        bytes[3] = 0;
        // The speed value is narrowed to one byte at index 4, with indexes 1 to 3 zeroed.
        bytes[4] = (byte) value;
        bytes[5] = 0;
        bytes[6] = 15;
        if (enabled) {
            bytes[7] = -16;
        } else {
            bytes[7] = 15;
        }
        byte checksum = LedCommandBuilder.checksum(bytes, bytes.length - 1);
        bytes[8] = checksum;
        return bytes;
    }
}
