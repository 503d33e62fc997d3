/*
 * Exchanges with devices that use LedCommandBuilder frames decoded by ResponseParser, plus two
 * methods that reuse the ChecksumCommandBuilder sync command. Each method opens a CommandRequest
 * to addr, does one or two request/reply steps, and closes the connection in finally. It returns a
 * Result holding either data or a message. The timer queries read the timer list and then the
 * device clock on the same connection, keep only pending entries, and combine both into a
 * TimerSchedule.
 */
package com.ixrafen.LEDWifiIxraFen.b.command;

import com.ixrafen.LEDWifiIxraFen.Model.TimerDetailItem;
import com.ixrafen.LEDWifiIxraFen.Model.TimerSchedule;
import com.ixrafen.LEDWifiIxraFen.net.CommandRequest;
import com.ixrafen.LEDWifiIxraFen.net.Result;
import com.ixrafen.LEDWifiIxraFen.network.protocol.ByteSettings;

import java.util.ArrayList;
import java.util.Calendar;

public final class TimerCommands {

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
            // getMessage() can be null, leaving the Result with a null message.
            result.setMessage(e.getMessage());
        } finally {
            commandable.close();
        }

        return result;
    }


    public static Result queryDeviceInfoAlt(String addr) {
        Result result = new Result();
        CommandRequest commandable = new CommandRequest(addr);
        try {
            if (!commandable.connect()) {
                result.setMessage("Connection failed!");
            } else {
                ByteSettings curDeviceInfo =
                        ResponseParser.parseStatus(
                                commandable.requestWithTimeoutAndLength(LedCommandBuilder.getQueryCommand(), 2500, 14));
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

    public static Result queryTimers(String addr) {
        Result result = new Result();
        CommandRequest commandable = new CommandRequest(addr);
        try {
            if (!commandable.reconnect()) {
                result.setMessage("Connection failed!");
            } else {
                ArrayList<TimerDetailItem> timerItems =
                        ResponseParser.parseTimerList(
                                commandable.requestWithTimeoutAndLength(LedCommandBuilder.getModeListCommand(false), 5000, 0x58));
                if (timerItems == null) {
                    result.setMessage("Response empty");
                } else {
                    ArrayList<TimerDetailItem> usefulList = new ArrayList<TimerDetailItem>();
                    // Only entries whose isPending() returns true are kept in the returned
                    // schedule.
                    for (TimerDetailItem timerItem : timerItems) {
                        if (timerItem.isPending()) {
                            usefulList.add(timerItem);
                        }
                    }
                    Calendar clockTime =
                            ResponseParser.parseTime(
                                    commandable.requestWithTimeoutAndLength(LedCommandBuilder.getSwitchCommand(false), 3000, 12));

                    // A missing clock drops the filtered entries, so the caller gets only the
                    // message.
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

    public static Result queryTimersAlt(String addr) {
        Result result = new Result();
        CommandRequest commandable = new CommandRequest(addr);
        try {
            if (!commandable.reconnect()) {
                result.setMessage("Connection failed!");
            } else {
                ArrayList<TimerDetailItem> timerItems =
                        ResponseParser.parseTimerListLong(
                                commandable.requestWithTimeoutAndLength(LedCommandBuilder.getModeListCommand(false), 5000, 0x5e));
                if (timerItems == null) {
                    result.setMessage("Response empty");
                } else {
                    ArrayList<TimerDetailItem> usefulList = new ArrayList<TimerDetailItem>();
                    for (TimerDetailItem timerItem : timerItems) {
                        if (timerItem.isPending()) {
                            usefulList.add(timerItem);
                        }
                    }
                    Calendar clockTime =
                            ResponseParser.parseTime(
                                    commandable.requestWithTimeoutAndLength(LedCommandBuilder.getSwitchCommand(false), 3000, 12));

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

    public static Result queryClock(String addr) {
        Result result = new Result();
        CommandRequest commandable = new CommandRequest(addr);
        try {
            if (!commandable.reconnect()) {
                result.setMessage("Connection failed!");
            } else {
                Calendar clockTime =
                        ResponseParser.parseTime(
                                commandable.requestWithTimeoutAndLength(LedCommandBuilder.getSwitchCommand(false), 3000, 12));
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

    public static Result setPowerState(String addr) {
        Result result = new Result();
        CommandRequest commandable = new CommandRequest(addr);
        try {
            if (!commandable.reconnect()) {
                result.setMessage("Connection failed!");
            } else {
                byte[] stateInfo =
                        commandable.requestWithTimeoutAndLength(ChecksumCommandBuilder.getSyncCommand(), 3000, 14);
                if (stateInfo.length <= 3 && stateInfo[0] != 0x66) {
                    result.setMessage("get DeviceStateInfo empty");
                } else {
                    // 0x23 in byte 2 selects getPowerCommand(false, false) and any other value
                    // getPowerCommand(true, false); both go through sendOnly, so data true only
                    // reports that no exception occurred.
                    if (stateInfo[2] == 0x23) {
                        commandable.sendOnly(LedCommandBuilder.getPowerCommand(false, false));
                    } else {
                        commandable.sendOnly(LedCommandBuilder.getPowerCommand(true, false));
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
}
