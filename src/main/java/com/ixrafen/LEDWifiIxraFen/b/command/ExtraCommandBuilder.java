/*
 * Builds fixed-length command frames as byte arrays, each starting with a one-byte header and
 * ending with the checksum from LedCommandBuilder over every earlier byte.
 */
package com.ixrafen.LEDWifiIxraFen.b.command;

public final class ExtraCommandBuilder
{

    public static byte[] getOffsetCommand(byte firstByte, boolean active, byte remoteIndex) {
        byte[] bytes = new byte[5];
        bytes[0] = 67;
        bytes[1] = firstByte;
        // The index is sent one higher, so 0 goes out as 1, and 127 becomes int 128 and wraps to
        // byte -128.
        bytes[2] = (byte) (remoteIndex + 1);
        if (active) {
            bytes[3] = -16;
        } else {
            bytes[3] = 15;
        }
        byte checksum = LedCommandBuilder.checksum(bytes, bytes.length - 1);
        bytes[4] = checksum;
        return bytes;
    }

    public static byte[] getTypeCommand(int speed, int delay, byte type, byte reserved) {
        byte[] bytes = new byte[8];
        bytes[0] = 66;
        // Delay is written before speed, the reverse of the parameter order.
        bytes[1] = (byte) delay;
        bytes[2] = (byte) speed;
        bytes[3] = reserved;
        bytes[4] = 0;
        bytes[5] = 0;
        bytes[6] = type;
        byte checksum = LedCommandBuilder.checksum(bytes, bytes.length - 1);
        bytes[7] = checksum;
        return bytes;
    }

    public static byte[] getSetCommand(int index1, int index2, int index3, byte remoteIndex, byte reserved) {
        byte[] bytes = new byte[7];
        bytes[0] = 68;
        bytes[1] = reserved;
        // index2 comes before index1 in the frame, and remoteIndex is sent unchanged, unlike in
        // getOffsetCommand.
        bytes[2] = (byte) index2;
        bytes[3] = (byte) index1;
        int offset = index3;
        bytes[4] = (byte) offset;

        bytes[5] = remoteIndex;
        byte checksum = LedCommandBuilder.checksum(bytes, bytes.length - 1);
        bytes[6] = checksum;
        return bytes;
    }

}
