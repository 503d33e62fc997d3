/*
 * Encodes each light command as a fixed-size byte array made of a header byte, the payload and a
 * final checksum byte computed by checksum over all earlier bytes, so checksum must run after
 * every other byte is set. Most boolean choices become a flag byte of -16 (0xF0) for true and 15
 * (0x0F) for false, the same value ResponseParser compares against 0xF0. Int arguments are
 * narrowed with a byte cast, so values above 255 wrap (300 becomes 44). The timer builders pack up
 * to six TimerDetailItem entries into fixed slots and pad the rest, in the field order that
 * ResponseParser reads back.
 */
package com.ixrafen.LEDWifiIxraFen.b.command;

import android.graphics.Color;

import com.ixrafen.LEDWifiIxraFen.Model.TimerDetailItem;
import com.ixrafen.LEDWifiIxraFen.data.LedModes;

import java.util.ArrayList;

public final class LedCommandBuilder {

    /**
     * Three fixed bytes plus the checksum: 129 + 138 + 139 = 406, which wraps to 150 and is stored
     * as byte -106.
     */
    public static byte[] getQueryCommand() {
        byte[] command = new byte[4];
        command[0] = -127;
        command[1] = -118;
        command[2] = -117;
        command[3] = checksum(command, command.length - 1);
        return command;
    }

    /**
     * Bytes 2 to 6 stay zero, and only the mode and the flag at index 7 vary.
     */
    public static byte[] getSceneCommand(byte mode, boolean enabled) {
        byte[] bytes = new byte[9];
        bytes[0] = 49;
        bytes[1] = mode;
        bytes[2] = 0;
        bytes[3] = 0;
        bytes[4] = 0;
        bytes[5] = 0;
        bytes[6] = 0;
        if (enabled) {
            bytes[7] = -16;
        } else {
            bytes[7] = 15;
        }
        bytes[8] = checksum(bytes, bytes.length - 1);
        return bytes;
    }

    public static byte[] getBuiltInModeCommand(int mode, byte speed, boolean enabled) {
        String message = "getCommandDataForBuiltInMode speed:" + String.valueOf(speed);
        byte[] bytes = new byte[5];
        bytes[0] = 97;
        bytes[1] = (byte) mode;
        bytes[2] = speed;
        if (enabled) {
            bytes[3] = -16;
        } else {
            bytes[3] = 15;
        }
        byte checksum = checksum(bytes, bytes.length - 1);
        bytes[4] = checksum;
        return bytes;
    }

    /**
     * Shares header 65 with getRgbBrightnessCommand but fixes byte 4 at 0 and byte 5 at -16, where
     * that method puts brightness and 0.
     */
    public static byte[] getRgbCommand(int red, int green, int blue) {
        byte[] bytes = new byte[8];
        bytes[0] = 65;
        bytes[1] = (byte) red;
        bytes[2] = (byte) green;
        bytes[3] = (byte) blue;
        bytes[4] = 0;
        bytes[5] = -16;
        bytes[6] = 15;
        byte checksum = checksum(bytes, bytes.length - 1);
        bytes[7] = checksum;
        return bytes;
    }

    public static byte[] getRgbBrightnessCommand(int red, int green, int blue, int brightness) {
        byte[] bytes = new byte[8];
        bytes[0] = 65;
        bytes[1] = (byte) red;
        bytes[2] = (byte) green;
        bytes[3] = (byte) blue;
        bytes[4] = (byte) brightness;
        bytes[5] = 0;
        bytes[6] = 15;
        byte checksum = checksum(bytes, bytes.length - 1);
        bytes[7] = checksum;
        return bytes;
    }

    /**
     * Unlike the header-65 frames, this header-49 frame carries brightness and ends with the
     * enabled flag at index 6.
     */
    public static byte[] getRgbSwitchCommand(int red, int green, int blue, int brightness, boolean enabled) {
        byte[] bytes = new byte[8];
        bytes[0] = 49;
        bytes[1] = (byte) red;
        bytes[2] = (byte) green;
        bytes[3] = (byte) blue;
        bytes[4] = (byte) brightness;
        bytes[5] = 0;
        if (enabled) {
            bytes[6] = -16;
        } else {
            bytes[6] = 15;
        }
        byte checksum = checksum(bytes, bytes.length - 1);
        bytes[7] = checksum;
        return bytes;
    }

    /**
     * Nine bytes: the color in indexes 1 to 3, zeros in 4 and 5, a constant -16 at 6, and the
     * enabled flag at 7.
     */
    public static byte[] getColorSwitchCommand(int red, int green, int blue, boolean enabled) {
        byte[] bytes = new byte[9];
        bytes[0] = 49;
        bytes[1] = (byte) red;
        bytes[2] = (byte) green;
        bytes[3] = (byte) blue;
        bytes[4] = 0;
        bytes[5] = 0;
        bytes[6] = -16;
        if (enabled) {
            bytes[7] = -16;
        } else {
            bytes[7] = 15;
        }
        byte checksum = checksum(bytes, bytes.length - 1);
        bytes[8] = checksum;
        return bytes;
    }

    /**
     * Follows the getColorSwitchCommand layout with the color bytes zeroed, the two brightness
     * values at indexes 4 and 5, and 15 instead of -16 at index 6.
     */
    public static byte[] getBrightnessSwitchCommand(int brightness1, int brightness2, boolean enabled) {
        byte[] bytes = new byte[9];
        bytes[0] = 49;
        bytes[1] = 0;
        bytes[2] = 0;
        bytes[3] = 0;
        bytes[4] = (byte) brightness1;
        bytes[5] = (byte) brightness2;
        bytes[6] = 15;
        if (enabled) {
            bytes[7] = -16;
        } else {
            bytes[7] = 15;
        }
        byte checksum = checksum(bytes, bytes.length - 1);
        bytes[8] = checksum;
        return bytes;
    }

    /**
     * The frame is 94 bytes: a header, then six 15-byte slots (active flag, six date and time
     * bytes, weekMask, mode, speed, brightness, colorIndex, direction, reserved, enabled flag),
     * then 0, -16 and the checksum at index 93. At most six timers fit, and a seventh would write
     * past the array.
     */
    public static byte[] getTimerCommand(ArrayList<TimerDetailItem> timers) {
        byte[] bytes = new byte[94];
        int position = 0;
        bytes[position] = 33;
        position = position + 1;
        // When an iteration begins, position points at the slot's first byte; the pre-increments
        // fill the next 14 bytes, and the trailing position++ moves on to the next slot.
        for (TimerDetailItem timer : timers) {
            if (timer.active) {
                bytes[position] = -16;
            } else {
                bytes[position] = 15;
            }
            bytes[++position] = (byte) timer.year;
            bytes[++position] = (byte) timer.month;
            bytes[++position] = (byte) timer.day;
            bytes[++position] = (byte) timer.hour;
            bytes[++position] = (byte) timer.minute;
            bytes[++position] = (byte) timer.second;
            bytes[++position] = timer.weekMask;
            bytes[++position] = timer.mode;
            bytes[++position] = timer.speed;
            bytes[++position] = timer.brightness;
            bytes[++position] = timer.colorIndex;
            bytes[++position] = timer.direction;
            bytes[++position] = timer.reserved;
            if (timer.enabled) {
                bytes[++position] = -16;
            } else {
                bytes[++position] = 15;
            }
            position++;
        }
        // Unused timer slots (up to six) are filled with disabled entries
        for (int i = timers.size() + 1; i <= 6; i++) {
            // Runs 6 - timers.size() times; with two timers, i goes from 3 to 6 and writes four
            // empty 15-byte slots, each a 15 flag followed by 14 zeros.
            bytes[position] = 15;
            bytes[++position] = 0;
            bytes[++position] = 0;
            bytes[++position] = 0;
            bytes[++position] = 0;
            bytes[++position] = 0;
            bytes[++position] = 0;
            bytes[++position] = 0;
            bytes[++position] = 0;
            bytes[++position] = 0;
            bytes[++position] = 0;
            bytes[++position] = 0;
            bytes[++position] = 0;
            bytes[++position] = 0;
            bytes[++position] = 0;
            position++;
        }
        // After six slots position is 91 (1 + 6 × 15), so the trailer fills indexes 91 and 92, and
        // the checksum, summed over indexes 0 to 92, goes in 93.
        bytes[position] = 0;
        position++;
        bytes[position] = -16;
        position++;
        byte checksum = checksum(bytes, bytes.length - 1);
        bytes[position] = checksum;
        return bytes;
    }

    /**
     * Uses the same scheme as getTimerCommand but without the reserved byte: 14-byte slots give 1
     * + 6 × 14 = 85, then 0 at 85, the enabled flag at 86 and the checksum at 87, 88 bytes in all,
     * in the entry order parseTimerList reads.
     */
    public static byte[] getTimerSwitchCommand(ArrayList<TimerDetailItem> timers, boolean enabled) {
        byte[] bytes = new byte[88];
        int position = 0;
        bytes[position] = 33;
        position = position + 1;
        for (TimerDetailItem timer : timers) {
            if (timer.active) {
                bytes[position] = -16;
            } else {
                bytes[position] = 15;
            }
            bytes[++position] = (byte) timer.year;
            bytes[++position] = (byte) timer.month;
            bytes[++position] = (byte) timer.day;
            bytes[++position] = (byte) timer.hour;
            bytes[++position] = (byte) timer.minute;
            bytes[++position] = (byte) timer.second;
            bytes[++position] = timer.weekMask;
            bytes[++position] = timer.mode;
            bytes[++position] = timer.speed;
            bytes[++position] = timer.brightness;
            bytes[++position] = timer.colorIndex;
            bytes[++position] = timer.direction;
            if (timer.enabled) {
                bytes[++position] = -16;
            } else {
                bytes[++position] = 15;
            }
            position++;
        }
        // Unused timer slots (up to six) are filled with disabled entries
        for (int i = timers.size() + 1; i <= 6; i++) {
            // Each empty slot here is 14 bytes, the 15 flag and 13 zeros, one fewer than in
            // getTimerCommand.
            bytes[position] = 15;
            bytes[++position] = 0;
            bytes[++position] = 0;
            bytes[++position] = 0;
            bytes[++position] = 0;
            bytes[++position] = 0;
            bytes[++position] = 0;
            bytes[++position] = 0;
            bytes[++position] = 0;
            bytes[++position] = 0;
            bytes[++position] = 0;
            bytes[++position] = 0;
            bytes[++position] = 0;
            bytes[++position] = 0;
            position++;
        }
        bytes[position] = 0;
        position++;
        // Unlike getTimerCommand, which always ends with -16, this trailer flag follows enabled.
        if (enabled) {
            bytes[position] = -16;
            position++;
        } else {
            bytes[position] = 15;
            position++;
        }
        byte checksum = checksum(bytes, bytes.length - 1);
        bytes[position] = checksum;
        return bytes;
    }

    /**
     * The body is the constant 17, 26, 27, and only the flag at index 3 and the checksum vary.
     */
    public static byte[] getSwitchCommand(boolean enabled) {
        byte[] bytes = new byte[5];
        bytes[0] = 17;
        bytes[1] = 26;
        bytes[2] = 27;
        if (enabled) {
            bytes[3] = -16;
        } else {
            bytes[3] = 15;
        }
        byte checksum = checksum(bytes, bytes.length - 1);
        bytes[4] = checksum;
        return bytes;
    }

    /**
     * line picks 35 (true) or 36 (false) at index 1, a separate byte from the enabled flag at
     * index 2.
     */
    public static byte[] getPowerCommand(boolean line, boolean enabled) {
        byte[] bytes = new byte[4];
        bytes[0] = 113;
        if (line) {
            bytes[1] = 35;
        } else {
            bytes[1] = 36;
        }
        if (enabled) {
            bytes[2] = -16;
        } else {
            bytes[2] = 15;
        }
        byte checksum = checksum(bytes, bytes.length - 1);
        bytes[3] = checksum;
        return bytes;
    }

    /**
     * Expects colors and brightness to have at least 16 entries; each becomes four bytes, so the
     * frame is 1 + 64 + 4 trailer bytes + checksum = 70.
     */
    public static byte[] getLedColorCommand(int[] colors, int[] brightness, int speed, int mode, boolean enabled) {
        // Speed is inverted before sending: 1 becomes 30 and 31 becomes 0, so larger inputs send
        // smaller bytes.
        speed = 31 - speed;
        byte[] bytes = new byte[70];
        bytes[0] = 81;
        int position = 0 + 1;
        for (int i = 0; i < 16; i++) {
            // Only alpha decides here: a color with alpha 0 is replaced whatever its RGB, and its
            // brightness entry is not read.
            if (Color.alpha(colors[i]) != 0) {
                bytes[position++] = (byte) Color.red(colors[i]);
                bytes[position++] = (byte) Color.green(colors[i]);
                bytes[position++] = (byte) Color.blue(colors[i]);
                bytes[position++] = (byte) brightness[i];
            } else {
                // Transparent colors are sent as a fixed placeholder entry
                bytes[position++] = 1;
                bytes[position++] = 2;
                bytes[position++] = 3;
                bytes[position++] = 0;
            }
        }
        bytes[position++] = (byte) speed;
        // MODE_A and any unmatched mode both send 58, so only MODE_D (59) and MODE_B (60) differ.
        if (mode == LedModes.MODE_A) {
            bytes[position++] = 58;
        } else if (mode == LedModes.MODE_D) {
            bytes[position++] = 59;
        } else if (mode == LedModes.MODE_B) {
            bytes[position++] = 60;
        } else {
            bytes[position++] = 58;
        }
        bytes[position++] = -1;
        if (enabled) {
            bytes[position++] = -16;
        } else {
            bytes[position++] = 15;
        }
        // position is 69 here, the last index, just past the bytes.length - 1 range that is
        // summed.
        byte checksum = checksum(bytes, bytes.length - 1);
        bytes[position] = checksum;
        return bytes;
    }

    public static byte[] getModeListCommand(boolean enabled) {
        byte[] bytes = new byte[5];
        bytes[0] = 34;
        bytes[1] = 42;
        bytes[2] = 43;
        if (enabled) {
            bytes[3] = -16;
        } else {
            bytes[3] = 15;
        }
        byte checksum = checksum(bytes, bytes.length - 1);
        bytes[4] = checksum;
        return bytes;
    }

    /**
     * Sends cool before warm; getColorTempBulbWarmCommand uses the same frame with warm first.
     */
    public static byte[] getColorTempWarmCommand(int warm, int cool, boolean enabled) {
        String message = "getCommandDataForColorTempWarmValue:  warm:" + warm + "   cool:" + cool;
        byte[] bytes = new byte[8];
        bytes[0] = 49;
        bytes[1] = (byte) cool;
        bytes[2] = (byte) warm;
        bytes[3] = 0;
        bytes[4] = 0;
        bytes[5] = 0;
        if (enabled) {
            bytes[6] = -16;
        } else {
            bytes[6] = 15;
        }
        byte checksum = checksum(bytes, bytes.length - 1);
        bytes[7] = checksum;
        return bytes;
    }

    /**
     * Here enabled switches the header itself (66 or 65) rather than a trailing flag, and the
     * constant -16, 15 at indexes 6 and 7 match getRgbCommand's tail at 5 and 6.
     */
    public static byte[] getWhiteTempCommand(int warm, int cool, int brightness, boolean enabled) {
        byte[] bytes = new byte[9];
        if (enabled) {
            bytes[0] = 66;
        } else {
            bytes[0] = 65;
        }
        bytes[1] = (byte) warm;
        bytes[2] = (byte) cool;
        bytes[3] = (byte) brightness;
        bytes[4] = 0;
        bytes[5] = 0;
        bytes[6] = -16;
        bytes[7] = 15;
        byte checksum = checksum(bytes, bytes.length - 1);
        bytes[8] = checksum;
        return bytes;
    }

    /**
     * Index 5 is derived from mode with the opposite sense of the flags: mode 0 or below sends
     * -16, and any positive mode sends 15.
     */
    public static byte[] getDelayCommand(int hours, int minutes, int brightness, int mode, boolean enabled) {
        byte[] bytes = new byte[8];
        bytes[0] = 49;
        bytes[1] = (byte) hours;
        bytes[2] = (byte) minutes;
        bytes[3] = (byte) brightness;
        bytes[4] = (byte) mode;
        if (mode > 0) {
            bytes[5] = 15;
        } else {
            bytes[5] = -16;
        }
        if (enabled) {
            bytes[6] = -16;
        } else {
            bytes[6] = 15;
        }
        byte checksum = checksum(bytes, bytes.length - 1);
        bytes[7] = checksum;
        return bytes;
    }

    /**
     * Warm comes before cool here, the reverse of getColorTempWarmCommand.
     */
    public static byte[] getColorTempBulbWarmCommand(int warm, int cool, boolean enabled) {
        String message = "getCommandDataForColorTempBulbWarmValue:  warm:" + warm + "   cool:" + cool;
        byte[] bytes = new byte[8];
        bytes[0] = 49;
        bytes[1] = (byte) warm;
        bytes[2] = (byte) cool;
        bytes[3] = 0;
        bytes[4] = 0;
        bytes[5] = 0;
        if (enabled) {
            bytes[6] = -16;
        } else {
            bytes[6] = 15;
        }
        byte checksum = checksum(bytes, bytes.length - 1);
        bytes[7] = checksum;
        return bytes;
    }

    // Sum of the first length bytes, truncated to a single byte
    public static byte checksum(byte[] data, int length) {
        byte checksum = 0;
        // A data array shorter than length - 1 gets 0 without any summing.
        if (data.length < length - 1) {
            return checksum;
        }
        for (int i = 0; i < length; i++) {
            // Masking with 0xFF adds each byte as 0 to 255, and the byte += wraps the running
            // total modulo 256.
            checksum += (data[i] & 0xFF);
        }
        return checksum;
    }
}
