package com.ixrafen.LEDWifiIxraFen.b.command;

import com.ixrafen.LEDWifiIxraFen.network.protocol.ByteSettings;

import java.util.Calendar;

/**
 * This class handles parsing the state of a device.  The state is a byte array returned from the device,
 * ending in a checksum.
 */
public final class BuiltInStateParser {

    //Tells us what the state of it is from the response commands sent back from the device.
    public static ByteSettings parseBuiltInState(byte[] data) {
        ByteSettings oLedColor = null;

        // The checksum covers bytes 0 to 12 and must match byte 13. Frames shorter than 14 bytes
        // throw.
        byte checksum = ChecksumCommandBuilder.checksum(data, 13);
        if (data[0] == (byte)0x81  && data[13] == checksum) {
            oLedColor = new ByteSettings();

            oLedColor.setRetryCount((int)(data[1] & 0xff));

            if (data[2] == 0x23) {
                oLedColor.setEnabled(true);
            } else {
                oLedColor.setEnabled(false);
            }

            oLedColor.firstByte = data[3];
            oLedColor.secondByte = data[4];
            oLedColor.thirdByte = data[5];
            oLedColor.fourthByte = data[6];
            oLedColor.fifthByte = data[7];
            oLedColor.sixthByte = data[8];
            oLedColor.seventhByte = data[9];
            oLedColor.setErrorCode(data[10] & 0xff);
            oLedColor.eighthByte = data[11];
            oLedColor.ninthByte = data[12];
        }

        return oLedColor;
    }

    public static Calendar parseTime(byte[] aBuffer) {
        Calendar oReturn = null;

        // The checksum covers bytes 0 to 9 and is compared with byte 10.
        int checksum = (int)(ChecksumCommandBuilder.checksum(aBuffer, 10) & 0xff);

        if ((aBuffer[0] == (byte) 0x11) && (aBuffer[10] == (byte)checksum)) {
            int nYear = (int) (aBuffer[2] & 0x00ff);
            int nMonth = (int) (aBuffer[3] & 0x00ff) - 1;
            int nDay = (int) (aBuffer[4] & 0x00ff);
            int nHr = (int) (aBuffer[5] & 0x00ff);
            int nMin = (int) (aBuffer[6] & 0x00ff);
            int nSec = (int) (aBuffer[7] & 0x00ff);

            oReturn = Calendar.getInstance();
            // The year byte is an offset from 2000.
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
