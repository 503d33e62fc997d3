package com.ixrafen.LEDWifiIxraFen.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.ixrafen.LEDWifiIxraFen.Model.DeviceAddress;
import com.ixrafen.LEDWifiIxraFen.PhoneHost;
import com.ixrafen.LEDWifiIxraFen.Model.TimerDetailItem;
import com.ixrafen.LEDWifiIxraFen.Model.TimerSchedule;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.b.command.TimerCommands;
import com.ixrafen.LEDWifiIxraFen.network.protocol.ByteSettings;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

import standin.StandInDevice;

/** The persistent links of DeviceManager against a stand-in controller on 127.0.0.2. */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagerNetTest {
    private static final String IP = "127.0.0.2";
    private StandInDevice device;
    private DeviceManager manager;

    @Before
    public void setUp() throws Exception {
        // The 0x33 given here is the mode the first test expects DeviceInfo to report. The MAC
        // matches the one in linkUp's address string.
        device = StandInDevice.start(IP, 0x33, 6, "ACCF23000002");
    }

    @After
    public void tearDown() {
        // manager stays null when linkUp was never reached or DeviceManager.init threw, and only
        // then is clear skipped.
        if (manager != null) {
            manager.clear();
        }
        device.stop();
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        PhoneHost.waitFor(10000, condition);
    }

    private DeviceInfo linkUp() throws Exception {
        // A single address, built from the comma-separated IP, MAC and module name, gives the
        // manager exactly one device to link to.
        manager = DeviceManager.init(Collections.singletonList(DeviceAddress.parse(IP + ",ACCF23000002,HF-LPB100-ZJ200")),
                RuntimeEnvironment.getApplication(), "HomeNet");
        manager.restoreTasks();
        final DeviceInfo info = manager.findDeviceByName(IP);
        // info is final so the lambda can read it. The test goes on only once its timeout field
        // reads 1, which these tests take as the link being up.
        waitFor(() -> info.timeout == 1);
        return info;
    }

    @Test
    public void linkReadsTheStatusAndSetsTheClock() throws Exception {
        device.setColor(0, 0x80, 0, 0, 0);
        DeviceInfo info = linkUp();
        assertEquals(0x33, info.getMode());
        assertEquals(3, info.getLevel());
        assertTrue(info.getState().getEnabled());
        // fifthByte is a byte, so the 0x80 given to setColor reads back as -128. Masking with 0xFF
        // turns it into 128 for the comparison.
        assertEquals(0x80, ((ByteSettings) info.getState()).fifthByte & 0xFF);
        // Frames arrive on the link asynchronously, so this waits until any recorded frame starts
        // with 0x10 and is 12 bytes long, rather than checking once.
        waitFor(() -> {
            for (byte[] f : device.getFrames()) {
                if (f[0] == 0x10 && f.length == 12) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void powerFrameSentToManyTurnsTheDeviceOff() throws Exception {
        linkUp();
        // Checking that the device starts on shows that the later off state comes from the power
        // frame.
        assertTrue(device.isOn());
        manager.sendToMany(new String[] {IP}, LedCommandBuilder.getPowerCommand(false, false));
        waitFor(() -> !device.isOn());
    }

    @Test
    public void timersSentOverTheLinkAreReadBack() throws Exception {
        linkUp();
        TimerDetailItem timer = new TimerDetailItem();
        timer.hour = 7;
        timer.minute = 30;
        timer.weekMask = (byte) 0x3E; // Monday to Friday
        timer.mode = 0x61;
        timer.enabled = true;
        ArrayList<TimerDetailItem> timers = new ArrayList<TimerDetailItem>();
        timers.add(timer);
        manager.sendToMany(new String[] {IP}, LedCommandBuilder.getTimerSwitchCommand(timers, false));
        // The cast makes 0xF0 the byte -16. Without it, the int 240 could never equal a byte slot.
        waitFor(() -> device.getTimerSlots()[0] == (byte) 0xF0);

        // The schedule is read back through TimerCommands.queryTimers rather than from the
        // device's slots, so the sent frame and the parsed reply are checked together.
        Result result = TimerCommands.queryTimers(IP);
        assertEquals(result.getMessage(), 0, result.getCode());
        TimerSchedule schedule = (TimerSchedule) result.getData();
        assertEquals(1, schedule.entries.size());
        TimerDetailItem read = (TimerDetailItem) schedule.entries.get(0);
        assertEquals(7, read.hour);
        assertEquals(30, read.minute);
        assertEquals(0x3E, read.weekMask);
        assertTrue(read.enabled);
        assertFalse(schedule.time == null);
    }
}
