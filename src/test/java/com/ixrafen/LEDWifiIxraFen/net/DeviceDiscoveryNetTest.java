/*
 * Runs DeviceDiscovery's in-depth scan with a broadcast address that UdpScanner derives from a
 * Wi-Fi address set through Robolectric's WifiManager shadow. Two StandInDevices answer. The
 * listener's completion callback hands over a map keyed by MAC, whose DeviceAddress values give
 * the IP first and the module id third. The test waits for that callback through
 * DeviceManagerNetTest.waitFor.
 */
package com.ixrafen.LEDWifiIxraFen.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.all.utils.UdpScanner;
import com.ixrafen.LEDWifiIxraFen.Model.DeviceAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.HashMap;

import standin.StandInDevice;

/** The LAN scan, from the phone's Wi-Fi address 127.0.0.1, finds the stand-ins on the /24. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDiscoveryNetTest {
    private StandInDevice first;
    private StandInDevice second;

    /**
     * Each device is checked for null, since a failed start leaves its field unset.
     */
    @After
    public void tearDown() {
        if (first != null) {
            first.stop();
        }
        if (second != null) {
            second.stop();
        }
    }

    @Test
    public void deepScanFindsTwoDevices() throws Exception {
        first = StandInDevice.start("127.0.0.3", 0x33, 6, "ACCF23000003");
        second = StandInDevice.start("127.0.0.4", 0x44, 6, "ACCF23000004");
        Context context = RuntimeEnvironment.getApplication();
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName("127.0.0.1"));
        // The connection info must be in place before getBroadcastAddress() is called on the next
        // step.
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);

        DeviceDiscovery discovery = new DeviceDiscovery(new UdpScanner(context).getBroadcastAddress());
        // A one-element array carries the map out of the anonymous listener.
        final HashMap[] found = new HashMap[1];
        discovery.setListener(new DiscoveryListener() {
            // Progress is ignored; only completion matters to the test.
            @Override
            public void onProgress(int percent) {
            }

            @Override
            public void onCompleted(DeviceDiscovery d, HashMap devices) {
                found[0] = devices;
            }
        });
        // The in-depth scan reports through onCompleted, and until then found[0] stays null.
        discovery.discoverInDepth();
        DeviceManagerNetTest.waitFor(() -> found[0] != null);

        DeviceAddress a = (DeviceAddress) found[0].get("ACCF23000003");
        DeviceAddress b = (DeviceAddress) found[0].get("ACCF23000004");
        assertNotNull(a);
        assertNotNull(b);
        assertEquals("127.0.0.3", a.getFirst());
        assertEquals("127.0.0.4", b.getFirst());
        // getThird() gives the module id the device reported.
        assertEquals("HF-LPB100-ZJ200", b.getThird());
    }
}
