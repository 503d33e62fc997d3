/*
 * Adapts a DeviceCommand to one device family. The constructor picks a request frame and an
 * expected reply length from the device's model type. parseResponse then turns the reply into
 * BaseSettings with the parser for that family. buildRequest and getCommandType hand back what the
 * constructor chose, so the model type fixed at construction governs every later call.
 */
package com.ixrafen.LEDWifiIxraFen.b.command;

import com.ixrafen.LEDWifiIxraFen.Common.BrightnessUtil;
import com.ixrafen.LEDWifiIxraFen.net.DeviceCommand;
import com.ixrafen.LEDWifiIxraFen.network.protocol.BaseSettings;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

public final class CommandSession extends DeviceCommand {
    byte[] requestBytes = null;
    int responseLength = 0;
    /**
     * Model type comes from BrightnessUtil.getModelType, and only 1, 2 and 3 are handled, so any
     * other value leaves requestBytes null and responseLength 0.
     */
    int mode = 0;

    public CommandSession(String addr, DeviceInfo device) {
        super(addr);
        mode = BrightnessUtil.getModelType(device.getModel());

        if (mode == 3) {
            requestBytes = ChecksumCommandBuilder.getSyncCommand();
            responseLength = 14;
        } else if (mode == 1) {
            responseLength = 14;
            requestBytes = ChecksumCommandBuilder.getSyncCommand();
        } else if (mode == 2) {
            responseLength = 11;
            requestBytes = CommandBuilder.getPowerQueryCommand();
        }
    }

    @Override
    protected final BaseSettings parseResponse(byte[] response) {
        // For type 2 the reply is routed by byte 1, and each test checks the length before
        // indexing, so short or unmatched replies fall through to null; for example a 12-byte
        // reply starting 0x66, 0x14 with 0x99 at index 11 goes to parseColorState.
        if (mode == 2) {
            if (response.length >= 11 && response[0] == 0x66 && response[10] == (byte) 0x99 && response[1] == 0x01) {
                return StateParser.parseTempState(response);
            } else if (response.length >= 12 && response[0] == 0x66 && response[11] == (byte) 0x99 && response[1] == 0x14) {
                return StateParser.parseColorState(response);
            } else if (response.length >= 11 && response[0] == 0x66 && response[10] == (byte) 0x99 && (response[1] == 0x13 || response[1] == 0x03)) {
                return StateParser.parseModeState(response);
            } else if (response.length >= 11 && response[0] == 0x66 && response[10] == (byte) 0x99 && response[1] == 0x02) {
                return StateParser.parseDeviceState(response);
            }
            return null;
        } else {
            return BuiltInStateParser.parseBuiltInState(response);
        }
    }

    @Override
    protected final byte[] buildRequest() {
        return requestBytes;
    }

    @Override
    protected final int getCommandType() {
        // Returns the reply length chosen in the constructor (14, 11 or 0), not a separate type
        // code.
        return responseLength;
    }
}
