/*
 * Two one-shot exchanges with the device at addr. Each opens a CommandRequest, sends one frame and
 * reads a reply with a 3000 ms timeout and an 11-byte length. Each reports through a Result
 * carrying either data or an error message, and the connection is closed in finally on every path.
 */
package com.ixrafen.LEDWifiIxraFen.b.command;

import com.ixrafen.LEDWifiIxraFen.net.CommandRequest;
import com.ixrafen.LEDWifiIxraFen.net.Result;

import java.util.ArrayList;

public final class DeviceCommands {

    public static Result queryDeviceList(String addr) {
        Result result = new Result();
        CommandRequest commandable = new CommandRequest(addr);
        try {
            if (!commandable.reconnect()) {
                result.setMessage("Connection failed!");
            } else {
                // Sends the fixed three-byte query; a null list from OnlineDeviceParser becomes
                // the "Response empty" message.
                ArrayList deviceList =
                        OnlineDeviceParser.parseOnlineDeviceResponse(
                                commandable.requestWithTimeoutAndLength(new byte[]{0x3, 0x0, 0x3}, 3000, 11));
                if (deviceList == null) {
                    result.setMessage("Response empty");
                } else {
                    result.setData(deviceList);
                }
            }
        } catch (Exception e) {
            // getMessage() can be null, in which case the Result carries a null message.
            result.setMessage(e.getMessage());
        } finally {
            commandable.close();
        }
        return result;
    }

    public static Result sendCheckCommand(String addr, byte[] command) {
        Result result = new Result();
        CommandRequest commandable = new CommandRequest(addr);
        try {
            if (!commandable.reconnect()) {
                result.setMessage("Connection failed!");
            } else {
                boolean success;
                byte[] response =
                        commandable.requestWithTimeoutAndLength(command, 3000, 11);
                // Success only for an exact three-byte reply 0x04, 0x01, 0x05; any other reply
                // still yields data false rather than a message.
                success = response.length == 3 && response[0] == 0x04
                        && response[1] == 0x01 && response[2] == 0x05;
                result.setData(success);
                // Returning here still runs the finally block, so the connection is closed.
                return result;
            }
        } catch (Exception e) {
            result.setMessage(e.getMessage());
        } finally {
            commandable.close();
        }
        return result;
    }
}
