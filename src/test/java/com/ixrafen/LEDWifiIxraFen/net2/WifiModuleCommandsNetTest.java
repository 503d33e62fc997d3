/*
 * Robolectric tests of WifiModuleCommands against a StandInDevice on 127.0.0.5. The first test
 * reads the module's Wi-Fi settings and joins another network. It then checks both the device's
 * recorded AT settings and a second read. The second test points GatewaySender's static addresses
 * at the device and reads the module's MAC through getModuleInfo. No DeviceManager is created, so
 * setUp and tearDown only start and stop the device.
 */
package com.ixrafen.LEDWifiIxraFen.net2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixrafen.LEDWifiIxraFen.Model.DeviceAddress;
import com.ixrafen.LEDWifiIxraFen.net.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInDevice;

/** The module's UDP AT dialogue against a stand-in on 127.0.0.5. */
@RunWith(RobolectricTestRunner.class)
public class WifiModuleCommandsNetTest {
    private static final String IP = "127.0.0.5";
    private StandInDevice device;

    @Before
    public void setUp() throws Exception {
        device = StandInDevice.start(IP, 0x33, 6, "ACCF23000005");
    }

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void wifiConfigIsReadAndAJoinChangesIt() {
        Result result = WifiModuleCommands.getWifiConfig(IP);
        // getMessage is passed as the assertion message, so a nonzero code shows the command's own
        // error text.
        assertEquals(result.getMessage(), 0, result.getCode());
        WifiConfig config = (WifiConfig) result.getData();
        assertTrue(config.staMode);
        assertEquals(2, config.linkState);
        assertEquals("HomeNet", config.ssid);
        assertEquals("WPA2PSK", config.authMode);
        assertEquals("AES", config.encryption);
        assertEquals("secret", config.password);
        assertEquals("LEDnet000005", config.apSsid);
        assertEquals("OPEN", config.apAuthMode);

        Result join = WifiModuleCommands.joinNetwork(IP, "Office", "WPA2PSK", "TKIP", "letmein");
        assertEquals(0, join.getData());
        assertEquals("Office", device.getAtSettings().get("WSSSID"));
        // The device keeps WSKEY as one value: authentication, encryption and password joined by
        // commas, in the order joinNetwork received them.
        assertEquals("WPA2PSK,TKIP,letmein", device.getAtSettings().get("WSKEY"));

        config = (WifiConfig) WifiModuleCommands.getWifiConfig(IP).getData();
        assertEquals("Office", config.ssid);
        // linkState stays 2 after the join, as in the first read.
        assertEquals(2, config.linkState);
    }

    @Test
    public void moduleInfoInApModeComesFromTheGatewaySetting() {
        // getModuleInfo takes no address, so the test steers it through GatewaySender's static
        // fields, with the device on the secondary address.
        GatewaySender.primaryAddress = "127.0.0.6";
        GatewaySender.secondaryAddress = IP;
        try {
            Result result = WifiModuleCommands.getModuleInfo();
            assertEquals(result.getMessage(), 0, result.getCode());
            DeviceAddress info = (DeviceAddress) result.getData();
            assertEquals("ACCF23000005", info.getSecond());
        } finally {
            GatewaySender.primaryAddress = "10.10.123.3";
            GatewaySender.secondaryAddress = "10.10.123.2";
        }
    }
}
