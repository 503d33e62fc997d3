/*
 * Builds the byte frames for the checksummed variant of the LED controller protocol. Each static
 * method fills a fixed-length array with a leading command byte and its fields, then calls
 * checksum over every byte before the last and stores the result in the final slot. Each call
 * returns a new array, and no state or call order is involved. BuiltInStateParser uses the same
 * package-private checksum to verify its 14-byte state replies and 11-byte time replies, so
 * changing its arithmetic changes both the frames sent and which replies are accepted.
 */
package com.ixrafen.LEDWifiIxraFen.b.command;

import android.graphics.Color;

import com.ixrafen.LEDWifiIxraFen.Model.TimerDetailItem;
import com.ixrafen.LEDWifiIxraFen.data.LedModes;

import java.util.ArrayList;

/**
 * This class handles building command messages.  A command is represented as a
 * byte array whose last byte is a checksum.
 */
public final class ChecksumCommandBuilder {

    public static byte[] getSyncCommand() {

        byte[] command = new byte[4];
        command[0] = (byte)0x81;
        command[1] = (byte)0x8a;
        command[2] = (byte)0x8b;
        command[3] = checksum( command, command.length - 1 );

        return command;
    }

    public static byte[] getInfoQueryCommand() {

        byte[] oCmd = new byte[4];
        oCmd[0] = 0x11;
        oCmd[1] = 0x1a;
        oCmd[2] = 0x1b;
        oCmd[3] = checksum(oCmd, oCmd.length - 1);

        return oCmd;
    }

    public static byte[] getTimeQueryCommand() {

        byte[] oCmd = new byte[4];
        oCmd[0] = 0x22;
        oCmd[1] = 0x2a;
        oCmd[2] = 0x2b;
        oCmd[3] = checksum(oCmd, oCmd.length - 1);

        return oCmd;
    }

    /**
     * Three bytes: 0x71, then 0x23 for on or 0x24 for off, then the checksum. BuiltInStateParser
     * reads the same 0x23 value in byte 2 of a state reply as enabled.
     */
    public static byte[] getPowerCommand(boolean isOn) {
        byte[] oCmd = new byte[3];
        oCmd[0] = (byte)0x71;

        if (isOn) {
            oCmd[1] = 0x23;
        } else {
            oCmd[1] = 0x24;
        }

        oCmd[2] = checksum(oCmd, oCmd.length - 1);

        return oCmd;
    }

    public static byte[] getBuiltInModeCommand(int value1, byte brightness) {

        String message = "getCommandDataForBuiltInMode speed:" + String.valueOf(brightness);

        byte[] oCmd = new byte[4];

        oCmd[0] = (byte) 'a';
        // Only the low 8 bits of value1 are kept, so 256 would be sent as 0.
        oCmd[1] = (byte) value1;
        oCmd[2] = brightness;
        oCmd[3] = checksum(oCmd, oCmd.length - 1);

        return oCmd;
    }

    /**
     * Each channel keeps its low 8 bits after the byte cast. Bytes 5 and 6 are always zero, so
     * they add nothing to the checksum.
     */
    public static byte[] getRgbCommand(int red, int green, int blue, int white) {

        byte[] oCmd = new byte[8];
        oCmd[0] = 0x31;
        oCmd[1] = (byte)red;
        oCmd[2] = (byte)green;
        oCmd[3] = (byte)blue;
        oCmd[4] = (byte)white;
        oCmd[5] = 0;
        oCmd[6] = 0;
        oCmd[7] = checksum( oCmd, oCmd.length - 1 );

        return oCmd;
    }

    /**
     * Same layout as getRgbCommand, told apart only by the leading 'A' byte.
     */
    public static byte[] getSegmentColorCommand(int red, int green, int blue, int white) {
        byte[] oCmd = new byte[8];
        oCmd[0] = 'A';
        oCmd[1] = (byte)red;
        oCmd[2] = (byte)green;
        oCmd[3] = (byte)blue;
        oCmd[4] = (byte)white;
        oCmd[5] = 0;
        oCmd[6] = 0;
        oCmd[7] = checksum( oCmd, oCmd.length - 1 );

        return oCmd;
    }

    public static byte[] getTimerSetCommand(int d, int on,
                                         int r, int g,
                                         int b, int w,
                                         int mask) {
        byte[] oCmd = new byte[11];
        oCmd[0] = 0x10;
        oCmd[1] = 0x14;
        oCmd[2] = (byte)d;
        oCmd[3] = (byte)on;
        oCmd[4] = (byte)r;
        oCmd[5] = (byte)g;
        oCmd[6] = (byte)b;
        oCmd[7] = (byte)w;
        oCmd[8] = (byte)mask;
        oCmd[9] = (byte)0;
        oCmd[10] = checksum(oCmd, oCmd.length - 1);

        return oCmd;
    }

    /**
     * The 87-byte frame holds a header, six 14-byte timer slots, a zero and the checksum (1 + 84 +
     * 1 + 1). More than six timers run past the array and throw ArrayIndexOutOfBoundsException.
     */
    public static byte[] getTimerListCommand(ArrayList<TimerDetailItem> timers) {

        byte[] oCmd = new byte[87];
        oCmd[0] = (byte)0x21;

        int cnt = 1;
        for (TimerDetailItem item : timers) {
            oCmd[cnt++] = item.active ? (byte) 0xf0 : (byte) 0x0f;  //Our preamble byte 0x0f or 0xf0
            oCmd[cnt++] = (byte) item.year;
            oCmd[cnt++] = (byte) item.month;
            oCmd[cnt++] = (byte) item.day;
            oCmd[cnt++] = (byte) item.hour;
            oCmd[cnt++] = (byte) item.minute;
            oCmd[cnt++] = (byte) item.second;
            oCmd[cnt++] = item.weekMask;
            oCmd[cnt++] = item.mode;
            oCmd[cnt++] = item.speed;
            oCmd[cnt++] = item.brightness;
            oCmd[cnt++] = item.colorIndex;
            oCmd[cnt++] = item.direction;
            oCmd[cnt++] = item.enabled ? (byte) 0xf0 : (byte) 0x0f; //Our postamble byte 0x0f or 0xf0
        }

        // Fills every slot not taken by a timer with a 0x0f marker and thirteen zeros. With two
        // timers, i runs from 3 to 6 and writes four blank slots, leaving cnt at 85.
        for ( int i = timers.size() + 1; i <= 6; i++ ) {
            oCmd[cnt++] = (byte) 0x0f;
            oCmd[cnt++] = (byte) 0;
            oCmd[cnt++] = (byte) 0;
            oCmd[cnt++] = (byte) 0;
            oCmd[cnt++] = (byte) 0;
            oCmd[cnt++] = (byte) 0;
            oCmd[cnt++] = (byte) 0;
            oCmd[cnt++] = (byte) 0;
            oCmd[cnt++] = (byte) 0;
            oCmd[cnt++] = (byte) 0;
            oCmd[cnt++] = (byte) 0;
            oCmd[cnt++] = (byte) 0;
            oCmd[cnt++] = (byte) 0;
            oCmd[cnt++] = (byte) 0;
        }

        oCmd[cnt++] = (byte) 0;
        // cnt is 86 here whatever the timer count, and that equals oCmd.length - 1, so the
        // checksum lands in the last byte.
        oCmd[cnt] = checksum(oCmd, oCmd.length - 1);
        return oCmd;
    }

    /**
     * Both arrays need at least 16 entries. The 69 bytes are the 'Q' header, 16 four-byte pixel
     * records, then brightness, the pattern byte, 0xff and the checksum.
     */
    public static byte[] getPixelColorCommand(int[] argb, int[] address, int brightness, int pattern) {

        byte[] oCmd = new byte[69];
        // Brightness is inverted against 31: 0 becomes 31 and 31 becomes 0. Values above 31 go
        // negative before the byte cast.
        byte brightnessValue = (byte) (31 - brightness);

        oCmd[0] = (byte) 'Q';
        int cnt = 1;

        for (int i = 0; i < 16; i++) {
            int pixelColor = argb[i];

            // A pixel is treated as transparent only when its alpha is exactly 0; any other alpha,
            // even 1, sends its RGB and address.
            if( 0 != Color.alpha(pixelColor) ) {
                oCmd[cnt++] = (byte) Color.red(pixelColor);
                oCmd[cnt++] = (byte) Color.green(pixelColor);
                oCmd[cnt++] = (byte) Color.blue(pixelColor);
                oCmd[cnt++] = (byte) address[i];
            } else {
                // Transparent pixels are sent as the fixed values 1, 2, 3 and address 0
                oCmd[cnt++] = (byte)1;
                oCmd[cnt++] = (byte)2;
                oCmd[cnt++] = (byte)3;
                oCmd[cnt++] = (byte)0;
            }

        }

        oCmd[cnt++] = brightnessValue;

        // MODE_A and every pattern other than MODE_D and MODE_B share ':'.
        if (pattern == LedModes.MODE_A) {
            oCmd[cnt++] = (byte) ':';
        } else if (pattern == LedModes.MODE_D) {
            oCmd[cnt++] = ';';
        } else if (pattern == LedModes.MODE_B){
            oCmd[cnt++] = '<';
        } else {
            oCmd[cnt++] = ':';
        }

        oCmd[cnt++] = (byte)255;
        oCmd[cnt] = checksum(oCmd, oCmd.length - 1);

        return oCmd;
    }

    /**
     * Adds the first limit bytes as unsigned values from 0 to 255 and keeps the low 8 bits of the
     * sum: 0x81 + 0x8a + 0x8b = 406 = 0x196, giving 0x96. The builders pass length - 1 so that the
     * checksum slot itself is left out.
     */
    static byte checksum(byte[] command, int limit) {

        // An array shorter than limit - 1 yields 0 without any summing.
        if( command.length < (limit - 1) )
            return (byte)0;

        int temp1 = 0;

        for ( int i = 0; i < limit; i++ ) {
            temp1 += (int)command[i] & 0xff;
        }

        return (byte) temp1;
    }

}
