/*
 * Decodes status replies from the LED controller into settings objects. A frame is accepted only
 * when byte 0 is 0x66 and the closing 0x99 sits at index 10, or at index 11 for the longer colour
 * reply; otherwise the parser returns null. The closing byte is written as -103 because Java bytes
 * are signed. In the four settings parsers, byte 1 is the retry count, 0x23 in byte 2 means
 * enabled and 0x21 in byte 4 means connected. parseTime uses its own 0x13 and 0x31 markers, and no
 * state is kept between calls.
 */
package com.ixrafen.LEDWifiIxraFen.b.command;

import android.graphics.Color;

import com.ixrafen.LEDWifiIxraFen.data.LedModes;
import com.ixrafen.LEDWifiIxraFen.network.protocol.ChannelSettings;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceSettings;
import com.ixrafen.LEDWifiIxraFen.network.protocol.ExtendedChannelSettings;
import com.ixrafen.LEDWifiIxraFen.network.protocol.LedColorSettings;

import java.util.Calendar;

/**
 * This class handles parsing the state of a device.  The state is a byte array returned from the device.
 */
public final class StateParser {

    //Tells us what the state of it is from the response commands sent back from the device.
    public static DeviceSettings parseDeviceState(byte[] data) {
        // An array shorter than 11 bytes that starts with 0x66 throws
        // ArrayIndexOutOfBoundsException when index 10 is read.
        DeviceSettings oLedColor = null;

        if (data[0] == 0x66  && data[10] == -103) {
            oLedColor = new DeviceSettings();
            if (data[2] == 0x23) {
                oLedColor.setEnabled(true);
            } else {
                oLedColor.setEnabled(false);
            }

            // Only 0x3a and 0x3c are told apart; any other byte, including 0x3b, becomes MODE_C.
            if (data[3] == 0x3a) {
                oLedColor.setChannel(LedModes.MODE_A);
            } else if (data[3] == 0x3c) {
                oLedColor.setChannel(LedModes.MODE_B);
            } else {
                oLedColor.setChannel(LedModes.MODE_C);
            }

            if (data[4] == 0x21) {
                oLedColor.setConnected(true);
            } else {
                oLedColor.setConnected(false);
            }

            // Stored as 32 minus the unsigned byte, the same offset
            // CommandBuilder.getPixelColorCommand applies to brightness: 0x1f (31) gives 1 and
            // 0x00 gives 32. Bytes 7 and 8 are not read.
            oLedColor.setMode(32 - (data[5] & 0xff));
            oLedColor.setValue(data[6] & 0xff);
            oLedColor.setErrorCode(data[9] & 0xff);

            oLedColor.setRetryCount((int)(data[1] & 0xff));
        }

        return oLedColor;
    }

    public static ExtendedChannelSettings parseColorState(byte[] data) {
        ExtendedChannelSettings oLedColor = null;

        // This is the only parser that checks the length first, since it reads up to index 11.
        // Arrays under 12 bytes return null instead of throwing.
        if (data.length >= 12 && data[0] == 0x66  && data[11] == -103) {
            oLedColor = new ExtendedChannelSettings();
            if (data[2] == 0x23) {
                oLedColor.setEnabled(true);
            } else {
                oLedColor.setEnabled(false);
            }

            oLedColor.setRate((int)(data[3] & 0xff));

            if (data[4] == 0x21) {
                oLedColor.setConnected(true);
            } else {
                oLedColor.setConnected(false);
            }

            oLedColor.setMask(32 - (data[5] % 0xff));

            // Bytes 6 to 8 are masked to 0-255 and packed by Color.rgb into an opaque ARGB int, so
            // red 0xff, green 0x80 and blue 0 give 0xffff8000.
            oLedColor.setChannel(Color.rgb(data[6] & 0xff, data[7] & 0x0ff, data[8] & 0x0ff));

            oLedColor.setExtra(data[9] & 0xff);
            oLedColor.setErrorCode(data[10] & 0xff);

            oLedColor.setRetryCount((int)(data[1] & 0xff));
        }

        return oLedColor;
    }

    public static ChannelSettings parseTempState(byte[] data) {
        ChannelSettings oLedColor = null;

        if (data[0] == 0x66  && data[10] == -103) {
            oLedColor = new ChannelSettings();
            if (data[2] == 0x23) {
                oLedColor.setEnabled(true);
            } else {
                oLedColor.setEnabled(false);
            }

            oLedColor.setRate((int)(data[3] & 0xff));

            if (data[4] == 0x21) {
                oLedColor.setConnected(true);
            } else {
                oLedColor.setConnected(false);
            }

            oLedColor.setMask(32 - (data[5] & 0xff));
            oLedColor.setChannel(Color.rgb(data[6] & 0xff, data[7] & 0x0ff, data[8] & 0x0ff));
            // When classifyRate reports a nonzero result, the colour just decoded is replaced by
            // -1.
            if( oLedColor.classifyRate() != 0 )
                oLedColor.setChannel(-1);

            // Codes 0x51 to 0x57 are reported as 0
            byte errCode = data[9];
            // The comparison is on the signed byte, so codes from 0x80 up are negative and pass
            // through unchanged.
            if( errCode >= 0x51 && errCode <= 0x57 )
                errCode = 0x00;

            oLedColor.setErrorCode(errCode);
            oLedColor.setRetryCount((int)(data[1] & 0xff));
        }

        return oLedColor;
    }

    public static LedColorSettings parseModeState(byte[] data) {
        LedColorSettings ledColorSettings = null;

        if (data[0] == 0x66  && data[10] == -103) {
            ledColorSettings = new LedColorSettings();
            if (data[2] == 0x23) {
                ledColorSettings.setEnabled(true);
            } else {
                ledColorSettings.setEnabled(false);
            }

            // The four recognised pattern bytes map to 0 to 3 in the red field; any other byte
            // stores -1.
            if (data[3] == 0x3a) {
                ledColorSettings.setRed(0);
            } else if (data[3] == 0x4a) {
                ledColorSettings.setRed(1);
            } else if (data[3] == 0x3c){
                ledColorSettings.setRed(2);
            } else if (data[3] == 0x4c){
                ledColorSettings.setRed(3);
            } else {
                ledColorSettings.setRed(-1);
            }

            if (data[4] == 0x21) {
                ledColorSettings.setConnected(true);
            } else {
                ledColorSettings.setConnected(false);
            }

            // Uses the same 32-minus offset as parseDeviceState, so 0x10 gives 16. Byte 8 is not
            // read.
            ledColorSettings.setGreen((int)(32 - (data[5] & 0xff)));
            ledColorSettings.setBlue((int)(data[6] & 0xff));
            ledColorSettings.setWhite((int)(data[7] & 0xff));
            ledColorSettings.setErrorCode((int)(data[9] & 0xff));

            ledColorSettings.setRetryCount((int)(data[1] & 0xff));
        }

        return ledColorSettings;
    }

    public static Calendar parseTime(byte[] aBuffer) {
        Calendar oReturn = null;

        // Index 10 must hold the fixed value 0x31, not a checksum as in
        // BuiltInStateParser.parseTime. Bytes 1, 8 and 9 are ignored.
        if ((aBuffer[0] == (byte) 0x13) && (aBuffer[10] == (byte) 0x31)) {
            // The year byte is an offset from 2000, so a byte of 5 becomes 2000 + 5.
            int nYear = (int) (aBuffer[2] & 0x00ff);
            int nMonth = (int) (aBuffer[3] & 0x00ff) - 1;
            int nDay = (int) (aBuffer[4] & 0x00ff);
            int nHr = (int) (aBuffer[5] & 0x00ff);
            int nMin = (int) (aBuffer[6] & 0x00ff);
            int nSec = (int) (aBuffer[7] & 0x00ff);

            // getInstance starts from the current time and only the six fields below are
            // overwritten, so milliseconds keep their current value. Calendar is lenient by
            // default, so a month byte of 13 rolls over into January of the next year.
            oReturn = Calendar.getInstance();
            oReturn.set(Calendar.YEAR, 2000 + nYear);
            oReturn.set(Calendar.MONTH, nMonth); //Months are zero indexed
            oReturn.set(Calendar.DATE, nDay);

            oReturn.set(Calendar.HOUR_OF_DAY, nHr);
            oReturn.set(Calendar.MINUTE, nMin);
            oReturn.set(Calendar.SECOND, nSec);
        }

        return oReturn;
    }

}
