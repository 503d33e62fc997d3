/*
 * Exchanges with devices that use ChecksumCommandBuilder frames. Every method builds a fresh
 * Result and CommandRequest for addr and connects, using connect() in queryDeviceInfo and
 * reconnect() elsewhere. It performs one or two request/reply steps on that connection and closes
 * it in finally. The caller sees either data or a message on the Result, with exceptions turned
 * into their message. Replies are decoded by BuiltInStateParser or, for the timer list, read
 * inline.
 */
package com.ixrafen.LEDWifiIxraFen.b.command;

import com.ixrafen.LEDWifiIxraFen.Model.TimerDetailItem;
import com.ixrafen.LEDWifiIxraFen.Model.TimerSchedule;
import com.ixrafen.LEDWifiIxraFen.net.CommandRequest;
import com.ixrafen.LEDWifiIxraFen.net.Result;
import com.ixrafen.LEDWifiIxraFen.network.protocol.ByteSettings;

import java.util.ArrayList;
import java.util.Calendar;

public final class PowerCommands {

    public static Result queryDeviceInfo(String addr) {
        Result result = new Result();
        CommandRequest commandable = new CommandRequest(addr);
        try {
            if (!commandable.connect()) {
                result.setMessage("Connection failed!");
            } else {
                ByteSettings curDeviceInfo =
                        BuiltInStateParser.parseBuiltInState(
                                commandable.requestWithTimeoutAndLength(ChecksumCommandBuilder.getSyncCommand(), 2500, 14));
                if (curDeviceInfo == null) {
                    result.setMessage("Response empty");
                } else {
                    result.setData(curDeviceInfo);
                }
            }
        } catch (Exception e) {
            result.setMessage(e.getMessage());
        } finally {
            commandable.close();
        }

        return result;
    }

    public static Result setPower(String addr) {
        Result result = new Result();
        CommandRequest commandable = new CommandRequest(addr);
        try {
            if (!commandable.reconnect()) {
                result.setMessage("Connection failed!");
            } else {
                // Current state is read first so the power command can be chosen from it.
                byte[] stateInfo =
                        commandable.requestWithTimeoutAndLength(ChecksumCommandBuilder.getSyncCommand(), 3000, 14);
                if (stateInfo.length <= 3 && stateInfo[0] != 0x66) {
                    result.setMessage("get DeviceStateInfo empty");
                } else {
                    // Byte 2 of the state reply picks the argument: 0x23 sends
                    // getPowerCommand(false), any other value getPowerCommand(true); the reply to
                    // that command is ignored, so data true only means it went out without an
                    // exception.
                    if (stateInfo[2] == 0x23) {
                        commandable.requestWithTimeout(ChecksumCommandBuilder.getPowerCommand(false), 3000);
                    } else {
                        commandable.requestWithTimeout(ChecksumCommandBuilder.getPowerCommand(true), 3000);
                    }
                    result.setData(true);
                }
            }
        } catch (Exception e) {
            result.setMessage(e.getMessage());
        } finally {
            commandable.close();
        }
        return result;
    }

    public static Result queryClock(String addr) {
        Result result = new Result();
        CommandRequest commandable = new CommandRequest(addr);
        try {
            if (!commandable.reconnect()) {
                result.setMessage("Connection failed!");
            } else {
                Calendar clockTime =
                        BuiltInStateParser.parseTime(
                                commandable.requestWithTimeoutAndLength(ChecksumCommandBuilder.getInfoQueryCommand(), 3000, 87));
                if (clockTime == null) {
                    result.setMessage("Response empty");
                } else {
                    result.setData(clockTime);
                }
            }
        } catch (Exception e) {
            result.setMessage(e.getMessage());
        } finally {
            commandable.close();
        }
        return result;
    }

    public static Result queryTimerList(String addr) {
        Result result = new Result();
        CommandRequest commandable = new CommandRequest(addr);
        try {
            if (!commandable.reconnect()) {
                result.setMessage("Connection failed!");
            } else {
                byte[] response =
                        commandable.requestWithTimeoutAndLength(ChecksumCommandBuilder.getTimeQueryCommand(), 5000, 87);
                ArrayList<TimerDetailItem> timerItems = new ArrayList<TimerDetailItem>();
                // The checksum from ChecksumCommandBuilder with length argument 0x56 (86) is
                // compared with byte 86, so the reply must be at least 87 bytes; a shorter one
                // throws ArrayIndexOutOfBoundsException, which the catch turns into the message.
                byte checksum = ChecksumCommandBuilder.checksum(response, 0x56);
                if (response[0] == 0x22 && response[86] == checksum) {
                    // Slots occupy bytes 1 to 84 (6 × 14) and byte 85 is not read; for example
                    // slot 2 (i = 1) starts at index 15.
                    int startIdx = 1;
                    // six timer slots of 14 bytes each
                    for (int i = 0; i < 6; i++) {
                        TimerDetailItem listItem = new TimerDetailItem();
                        // 0xf0 is the only value read as true, here and for enabled.
                        listItem.active = response[startIdx++] == (byte) 0xf0;
                        // Masked with 0xff so the date and time fields are 0–255; the remaining
                        // fields keep the signed byte, so 0xf0 would read as -16.
                        listItem.year = response[startIdx++] & 0xff;
                        listItem.month = response[startIdx++] & 0xff;
                        listItem.day = response[startIdx++] & 0xff;
                        listItem.hour = response[startIdx++] & 0xff;
                        listItem.minute = response[startIdx++] & 0xff;
                        listItem.second = response[startIdx++] & 0xff;
                        listItem.weekMask = response[startIdx++];
                        listItem.mode = response[startIdx++];
                        listItem.speed = response[startIdx++];
                        listItem.brightness = response[startIdx++];
                        listItem.colorIndex = response[startIdx++];
                        listItem.direction = response[startIdx++];
                        listItem.enabled = response[startIdx++] == (byte) 0xf0;
                        timerItems.add(listItem);
                    }
                } else {
                    // A wrong header or checksum discards every parsed slot.
                    timerItems = null;
                }
                if (timerItems == null) {
                    result.setMessage("Response empty");
                } else {
                    // Only entries whose isPending() returns true are kept.
                    ArrayList<TimerDetailItem> usefulList = new ArrayList<TimerDetailItem>();
                    for (TimerDetailItem timerItem : timerItems) {
                        if (timerItem.isPending()) {
                            usefulList.add(timerItem);
                        }
                    }
                    // Second request on the same connection: the device clock, asked for with an
                    // 11-byte reply length, is paired with the pending entries; if it cannot be
                    // parsed the whole schedule is dropped and only the message is set.
                    Calendar clockTime =
                            BuiltInStateParser.parseTime(commandable.requestWithTimeoutAndLength(ChecksumCommandBuilder.getInfoQueryCommand(),
                                    3000, 11));
                    if (clockTime == null) {
                        result.setMessage("Response empty");
                    } else {
                        TimerSchedule schedule = new TimerSchedule();
                        schedule.entries = usefulList;
                        schedule.time = clockTime;
                        result.setData(schedule);
                    }
                }

            }
        } catch (Exception e) {
            result.setMessage(e.getMessage());
        } finally {
            commandable.close();
        }

        return result;
    }
}
