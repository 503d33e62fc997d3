/*
 * Checks the byte frames LedCommandBuilder produces and how ResponseParser, BuiltInStateParser and
 * StateParser treat replies, with no device or network. Each frame ends in a checksum, the low
 * byte of the sum of the bytes before it. The parsers must return null for each malformed reply
 * shown.
 */
package com.ixrafen.LEDWifiIxraFen.b.command;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixrafen.LEDWifiIxraFen.network.protocol.ByteSettings;

import org.junit.Test;

/** Level-3 frames and the parsers of the replies. */
public class LedCommandBuilderTest {

    /**
     * Casts each int to a byte, so values above 0x7F can be written as in a hex dump.
     */
    private static byte[] bytes(int... v) {
        byte[] b = new byte[v.length];
        for (int i = 0; i < v.length; i++) {
            b[i] = (byte) v[i];
        }
        return b;
    }

    @Test
    public void queryAndPowerFramesCarryTheirChecksum() {
        // Worked sum: 0x81 + 0x8A + 0x8B = 0x196, keeping the low byte 0x96.
        assertArrayEquals(bytes(0x81, 0x8A, 0x8B, 0x96), LedCommandBuilder.getQueryCommand());
        assertArrayEquals(bytes(0x71, 0x23, 0x0F, 0xA3), LedCommandBuilder.getPowerCommand(true, false));
        assertArrayEquals(bytes(0x71, 0x24, 0x0F, 0xA4), LedCommandBuilder.getPowerCommand(false, false));
        // The second flag swaps 0x0F for 0xF0: 0x71 + 0x23 + 0xF0 = 0x184, so the checksum is
        // 0x84.
        assertArrayEquals(bytes(0x71, 0x23, 0xF0, 0x84), LedCommandBuilder.getPowerCommand(true, true));
    }

    @Test
    public void statusReplyIsParsedAndKept() {
        // Fourteen bytes; the last, 0x5D, is the low byte of 0x35D, the sum of the thirteen before
        // it.
        byte[] reply = bytes(0x81, 0x33, 0x23, 0x61, 0x21, 0x10, 0xFF, 0x00, 0x00, 0x00, 0x05, 0x00, 0xF0, 0x5D);
        ByteSettings s = ResponseParser.parseStatus(reply);
        assertEquals(0x33, s.getRetryCount());      // device type
        assertTrue(s.getEnabled());
        assertEquals(0x61, s.firstByte & 0xFF);      // mode: static colour
        assertEquals(0xFF, s.fourthByte & 0xFF);     // red
        assertEquals(5, s.getErrorCode());           // firmware version
        assertEquals(0xF0, s.ninthByte & 0xFF);      // RGB in use
    }

    @Test
    public void badChecksumOrHeaderGivesNoSettings() {
        // Only the checksum differs here, 0x5E instead of 0x5D.
        assertNull(ResponseParser.parseStatus(
                bytes(0x81, 0x33, 0x23, 0x61, 0x21, 0x10, 0xFF, 0x00, 0x00, 0x00, 0x05, 0x00, 0xF0, 0x5E)));
        // The checksum 0x42 is right for a leading 0x66 (sum 0x342), so only the header differs.
        assertNull(ResponseParser.parseStatus(
                bytes(0x66, 0x33, 0x23, 0x61, 0x21, 0x10, 0xFF, 0x00, 0x00, 0x00, 0x05, 0x00, 0xF0, 0x42)));
        // A checksum of 0 does not match the sum's low byte 0x5D.
        assertNull(BuiltInStateParser.parseBuiltInState(
                bytes(0x81, 0x33, 0x23, 0x61, 0x21, 0x10, 0xFF, 0x00, 0x00, 0x00, 0x05, 0x00, 0xF0, 0x00)));
        // The first eleven bytes sum to 0x70 while the last byte is 0.
        byte[] clock = bytes(0x0F, 0x11, 0x14, 24, 5, 6, 7, 8, 9, 1, 0, 0);
        assertNull(ResponseParser.parseTime(clock));
        // Only two bytes of the 88 are set.
        byte[] timers = new byte[88];
        timers[1] = 0x22;
        timers[87] = 0x01;
        assertNull(ResponseParser.parseTimerList(timers));
    }

    @Test
    public void shortLevel2ReplyGivesNoSettings() {
        // Seven bytes of a level-2 reply beginning 0x66.
        assertNull(StateParser.parseColorState(bytes(0x66, 0x14, 0x23, 0x61, 0x21, 0x10, 0x99)));
    }
}
