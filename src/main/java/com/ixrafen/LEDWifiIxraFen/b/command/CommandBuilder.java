/*
 * Builds command frames for the protocol variant that has no checksums. Each static method writes
 * a leading command byte and its fields, then a fixed closing byte chosen per command (0xaa, 0xee,
 * 0x33, 0x44, 0x32 or 0x66 among them), and returns a new array. No state is shared, so the
 * methods can be called in any order. Some frames differ only in length: getRgbCommand,
 * getColorTempCommand and getSpeedCommand all open with 0x56 and close with 0xaa.
 */
package com.ixrafen.LEDWifiIxraFen.b.command;

import android.graphics.Color;

import com.ixrafen.LEDWifiIxraFen.Model.TimerDetailItem;
import com.ixrafen.LEDWifiIxraFen.data.LedModes;

import java.util.ArrayList;

/**
 * This class handles building command messages.  A command is represented as a
 * byte array.
 */
public final class CommandBuilder {

    /**
     * Each channel keeps only its low 8 bits after the byte cast.
     */
    public static byte[] getRgbCommand(int red, int green, int blue) {

        byte[] oCmd = new byte[5];
        oCmd[0] = 0x56;
        oCmd[1] = (byte) red;
        oCmd[2] = (byte) green;
        oCmd[3] = (byte) blue;
        oCmd[4] = (byte) 0xaa;

        return oCmd;
    }

    public static byte[] getInfoQueryCommand() {

        byte[] oCmd = new byte[4];
        oCmd[0] = 0x12;
        oCmd[1] = 0x1a;
        oCmd[2] = 0x1b;
        oCmd[3] = 0x21;

        return oCmd;
    }

    public static byte[] getPowerQueryCommand() {

        byte[] oCmd = new byte[3];
        oCmd[0] = (byte) 0xef;
        oCmd[1] = 0x01;
        oCmd[2] = 0x77;

        return oCmd;
    }

    /**
     * Seven bytes, with a constant 0x00, 0xf0 pair before the closing 0xaa. getDelayCommand uses
     * the same layout with 0x78 and 0xee instead.
     */
    public static byte[] getSpeedCommand(int value1, int value2, int value3) {
        byte[] oCmd = new byte[7];
        oCmd[0] = 0x56;
        oCmd[1] = (byte) value1;
        oCmd[2] = (byte) value2;
        oCmd[3] = (byte) value3;
        oCmd[4] = 0x00;
        oCmd[5] = (byte) 0xf0;
        oCmd[6] = (byte) 0xaa;

        return oCmd;
    }

    public static byte[] getDelayCommand(int value1, int value2, int value3) {
        byte[] oCmd = new byte[7];
        oCmd[0] = 0x78;
        oCmd[1] = (byte) value1;
        oCmd[2] = (byte) value2;
        oCmd[3] = (byte) value3;
        oCmd[4] = 0x00;
        oCmd[5] = (byte) 0xf0;
        oCmd[6] = (byte) 0xee;

        return oCmd;
    }

    /**
     * Shares the 0x78 opening and 0xee closing bytes with getDelayCommand but drops the 0x00, 0xf0
     * pair, which gives five bytes.
     */
    public static byte[] getSegmentCommand(int value1, int value2, int value3) {
        byte[] oCmd = new byte[5];
        oCmd[0] = 0x78;
        oCmd[1] = (byte) value1;
        oCmd[2] = (byte) value2;
        oCmd[3] = (byte) value3;
        oCmd[4] = (byte) 0xee;

        return oCmd;
    }

    /**
     * On and off are encoded as 0x23 and 0x24. StateParser treats the same 0x23 in byte 2 of a
     * state reply as enabled.
     */
    public static byte[] getPowerCommand(boolean isOn) {
        byte[] oCmd = new byte[3];
        oCmd[0] = (byte) 0xcc;

        if (isOn) {
            oCmd[1] = 0x23;
        } else {
            oCmd[1] = 0x24;
        }

        oCmd[2] = 0x33;

        return oCmd;
    }

    public static byte[] getBuiltInModeCommand(int value1, byte brightness) {

        byte[] oCmd = new byte[4];
        oCmd[0] = (byte) 0xbb;
        oCmd[1] = (byte) value1;
        oCmd[2] = brightness;
        oCmd[3] = (byte) 0x44;

        return oCmd;
    }

    public static byte[] getColorTempCommand(int val, int white) {
        String message = "getCommandDataForColorTempWarmValue:  warm:" + val + "   cool:" + white;
        byte[] oCmd = new byte[4];

        oCmd[0] = (byte) 0x56;
        oCmd[1] = (byte) val;
        oCmd[2] = (byte) white;
        oCmd[3] = (byte) 0xaa;

        return oCmd;
    }

    /**
     * Same slot layout as ChecksumCommandBuilder.getTimerListCommand, but it opens with 0x23 and
     * ends with a fixed 0x32 instead of a checksum. The array still fits at most six timers.
     */
    public static byte[] getTimerListCommand(ArrayList<TimerDetailItem> timers) {


        byte[] oCmd = new byte[87];
        oCmd[0] = (byte)0x23;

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

        oCmd[cnt++] = (byte)0;
        // After six slots cnt reaches 86, so this byte fills the final index.
        oCmd[cnt++] = (byte)0x32;
        return oCmd;
    }

    /**
     * argb needs at least 16 entries. The 53 bytes are the 0x99 header, 16 three-byte RGB records
     * at indices 1 to 48, then brightness, pattern, 0xff and the closing 0x66 at fixed indices 49
     * to 52.
     */
    public static byte[] getPixelColorCommand(int[] argb, int brightness, int pattern) {

        byte[] oCmd = new byte[53];
        // Inverted against 32, not 31 as in the checksummed builder: brightness 0 sends 32 and 32
        // sends 0.
        byte brightnessValue = (byte) (32 - brightness);

        oCmd[0] = (byte) 0x99;
        int cnt = 1;

        for (int i = 0; i < 16; i++) {
            int pixelColor = argb[i];

            if( 0 != Color.alpha(pixelColor) ) {
                oCmd[cnt++] = (byte) Color.red(pixelColor);
                oCmd[cnt++] = (byte) Color.green(pixelColor);
                oCmd[cnt++] = (byte) Color.blue(pixelColor);
            } else {
                // Transparent pixels are sent as the fixed values 1, 2, 3
                oCmd[cnt++] = (byte)1;
                oCmd[cnt++] = (byte)2;
                oCmd[cnt++] = (byte)3;

            }

        }

        // The fixed indices line up because the loop always writes exactly 48 bytes, ending with
        // cnt at 49.
        oCmd[49] = brightnessValue;

        // 0x3a, 0x3b and 0x3c are the ASCII characters ':', ';' and '<', the same pattern bytes
        // the checksummed builder sends. Unknown patterns fall back to 0x3a.
        if (pattern == LedModes.MODE_A) {
            oCmd[50] = (byte) 0x3a;
        } else if (pattern == LedModes.MODE_D) {
            oCmd[50] = 0x3b;
        } else if (pattern == LedModes.MODE_B){
            oCmd[50] = 0x3c;
        } else {
            oCmd[50] = 0x3a;
        }

        oCmd[51] = (byte)255;
        oCmd[52] = (byte) 0x66;

        return oCmd;
    }

}
