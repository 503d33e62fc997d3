/*
 * Exchanges with devices that use CommandBuilder frames and StateParser decoders. Each method
 * opens its own CommandRequest to addr, using connect() in queryStatus and queryVersion and
 * reconnect() in the rest. It sends one query, or a query and then a second request on the same
 * connection, and closes the connection in finally. Results come back in a Result holding parsed
 * data or a message. "Response empty" marks a parser returning null, and caught exceptions supply
 * their own message. Several methods send the same power query and differ only in timeout, read
 * call and which StateParser method decodes the reply.
 */
package com.ixrafen.LEDWifiIxraFen.b.command;

import com.ixrafen.LEDWifiIxraFen.Model.TimerDetailItem;
import com.ixrafen.LEDWifiIxraFen.Model.TimerSchedule;
import com.ixrafen.LEDWifiIxraFen.net.CommandRequest;
import com.ixrafen.LEDWifiIxraFen.net.Result;
import com.ixrafen.LEDWifiIxraFen.network.protocol.ChannelSettings;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceSettings;
import com.ixrafen.LEDWifiIxraFen.network.protocol.ExtendedChannelSettings;
import com.ixrafen.LEDWifiIxraFen.network.protocol.LedColorSettings;

import java.util.ArrayList;
import java.util.Calendar;

public final class QueryCommands {

    public static Result queryStatus(String addr) {
        Result result = new Result();
        CommandRequest commandable = new CommandRequest(addr);
        try {
            if (!commandable.connect()) {
                result.setMessage("Connection failed!");
            } else {
                ExtendedChannelSettings curDeviceInfo =
                        StateParser.parseColorState(
                                commandable.requestWithTimeoutAndLength(CommandBuilder.getPowerQueryCommand(), 3500, 11));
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

    public static Result queryConfig(String addr) {
        Result result = new Result();
        CommandRequest commandable = new CommandRequest(addr);
        try {
            if (!commandable.reconnect()) {
                result.setMessage("Connection failed!");
            } else {
                LedColorSettings curDeviceInfo =
                        StateParser.parseModeState(
                                commandable.requestWithTimeoutAndLength(CommandBuilder.getPowerQueryCommand(), 3000, 11));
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

    public static Result queryVersion(String addr) {
        Result result = new Result();
        CommandRequest commandable = new CommandRequest(addr);
        try {
            if (!commandable.connect()) {
                result.setMessage("Connection failed!");
            } else {
                ChannelSettings curDeviceInfo =
                        StateParser.parseTempState(
                                commandable.requestWithTimeoutAndLength(CommandBuilder.getPowerQueryCommand(), 2500, 11));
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

    public static Result togglePower(String addr) {
        Result result = new Result();
        CommandRequest commandable = new CommandRequest(addr);
        try {
            if (!commandable.reconnect()) {
                result.setMessage("Connection failed!");
            } else {
                byte[] stateInfo =
                        commandable.requestWithTimeoutAndLength(CommandBuilder.getPowerQueryCommand(), 3000, 11);
                // Requires more than three bytes and a first byte of 0x66 before byte 2 is read,
                // so a short reply gives a message instead of an index exception.
                if (stateInfo.length <= 3 || stateInfo[0] != 0x66) {
                    result.setMessage("get DeviceStateInfo empty");
                } else {
                    // 0x23 in byte 2 sends getPowerCommand(false), any other value
                    // getPowerCommand(true); the command goes through sendOnly, and data true only
                    // means no exception was thrown.
                    if (stateInfo[2] == 0x23) {
                        commandable.sendOnly(CommandBuilder.getPowerCommand(false));
                    } else {
                        commandable.sendOnly(CommandBuilder.getPowerCommand(true));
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

    public static Result queryClockTime(String addr) {
        Result result = new Result();
        CommandRequest commandable = new CommandRequest(addr);
        try {
            if (!commandable.reconnect()) {
                result.setMessage("Connection failed!");
            } else {
                DeviceSettings clockTime =
                        StateParser.parseDeviceState(
                                commandable.requestWithTimeout(CommandBuilder.getPowerQueryCommand(), 3000));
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
                        commandable.requestWithTimeout(new byte[]{0x24, 0x2a, 0x2b, 0x42}, 5000);
                ArrayList<TimerDetailItem> timerItems = new ArrayList<TimerDetailItem>();
                // Accepted only when byte 0 is 0x25 and byte 86 is 0x52; no checksum is computed
                // here, and a reply shorter than 87 bytes throws into the catch.
                if (response[0] == 0x25 && response[86] == 0x52) {
                    // Six slots of 14 bytes fill bytes 1 to 84, so slot i starts at 1 + 14 × i;
                    // byte 85 is not read.
                    int startIdx = 1;
                    // six timer slots of 14 bytes each
                    for (int i = 0; i < 6; i++) {
                        TimerDetailItem listItem = new TimerDetailItem();
                        // Only 0xf0 counts as true, here and for enabled.
                        listItem.active = response[startIdx++] == (byte) 0xf0;
                        // The date and time fields are masked to 0–255, while week mask, mode,
                        // speed, brightness, colour index and direction keep the signed byte
                        // value.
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
                    timerItems = null;
                }
                // Null here only when the header or trailer check failed.
                if (timerItems == null) {
                    result.setMessage("Response empty");
                } else {
                    // Only entries whose isPending() returns true are passed on.
                    ArrayList<TimerDetailItem> usefulList = new ArrayList<TimerDetailItem>();
                    for (TimerDetailItem timerItem : timerItems) {
                        if (timerItem.isPending()) {
                            usefulList.add(timerItem);
                        }
                    }
                    // The clock is read on the same connection after the timers; a null clock
                    // discards the filtered list and sets only the message.
                    Calendar clockTime = StateParser.parseTime(commandable
                            .requestWithTimeout(CommandBuilder.getInfoQueryCommand(), 3000));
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

    public static Result queryClockTimeAlt(String addr) {
        Result result = new Result();
        CommandRequest commandable = new CommandRequest(addr);
        try {
            if (!commandable.reconnect()) {
                result.setMessage("Connection failed!");
            } else {
                Calendar clockTime = StateParser.parseTime(commandable
                        .requestWithTimeout(CommandBuilder.getInfoQueryCommand(), 3000));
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
}
