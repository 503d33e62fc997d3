/*
 * Calls DeviceCommands directly, with no screen, against a StandInDevice of type 0xE0 holding two
 * sub-lights. The list is read into DeviceInfo objects, one is changed and written back through
 * OnlineDeviceParser.encodeOnlineDevice and sendCheckCommand, and the device's stored record is
 * checked. A second case shows that a light the device does not hold is reported as not saved.
 */
package com.ixrafen.LEDWifiIxraFen.b.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixrafen.LEDWifiIxraFen.data.DeviceInfo;
import com.ixrafen.LEDWifiIxraFen.net.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import standin.StandInDevice;

/** The voice box's sub-light list and its update frame, against a stand-in on 127.0.0.7. */
@RunWith(RobolectricTestRunner.class)
public class DeviceCommandsNetTest {
    private static final String IP = "127.0.0.7";
    private StandInDevice box;

    @Before
    public void setUp() throws Exception {
        // Unlike the screen test, this start call gives the module name and TCP port explicitly.
        box = StandInDevice.start(IP, 0xE0, 6, "ACCF23000007", "ZJ-Voice001", StandInDevice.DEFAULT_TCP_PORT);
        box.addVoiceBoxLight(1, 0x44, "192.168.43.20", 1, "Kitchen", "M1", 1700000000000L, "Bulb", "ACCF230000A1");
        box.addVoiceBoxLight(1, 0x33, "192.168.43.21", 2, "Hall", "M2", 1700000000000L, "Strip", "ACCF230000A2");
    }

    @After
    public void tearDown() {
        box.stop();
    }

    @Test
    public void listIsReadAndALightRenamed() {
        Result result = DeviceCommands.queryDeviceList(IP);
        // The result's message is the assertion text, so a failed query shows what went wrong.
        assertEquals(result.getMessage(), 0, result.getCode());
        ArrayList list = (ArrayList) result.getData();
        assertEquals(2, list.size());
        DeviceInfo hall = (DeviceInfo) list.get(1);
        assertEquals("ACCF230000A2", hall.getName()); // "Mac" is read into name
        assertEquals("Hall", hall.getMac());          // and "placeName" into mac
        // Status carries the light's number, 2 as passed to addVoiceBoxLight for Hall.
        assertEquals(2, hall.getStatus());

        hall.setMac("Bedroom");
        // Only the place name held in mac changes; name still carries Hall's MAC, and a MAC the
        // box does not hold is refused in the next test.
        Result saved = DeviceCommands.sendCheckCommand(IP, OnlineDeviceParser.encodeOnlineDevice(hall));
        assertEquals(Boolean.TRUE, saved.getData());
        assertTrue(box.getVoiceBoxLights().get(1).contains("\"placeName\":\"Bedroom\""));
    }

    @Test
    public void unknownLightIsNotSaved() {
        DeviceInfo other = new DeviceInfo();
        other.setName("ACCF230000FF");
        other.setMac("Attic");
        // ACCF230000FF matches neither stored light, so the reply's data is Boolean FALSE.
        Result saved = DeviceCommands.sendCheckCommand(IP, OnlineDeviceParser.encodeOnlineDevice(other));
        assertEquals(Boolean.FALSE, saved.getData());
    }
}
