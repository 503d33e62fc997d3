package com.ixrafen.LEDWifiIxraFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.Model.DeviceAddress;
import com.ixrafen.LEDWifiIxraFen.data.LedModes;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.concurrent.Callable;

import standin.StandInDevice;

/**
 * From the launcher: the start screen scans the LAN (two stand-in controllers on
 * 127.0.0.60/61), opens the device list, whose Local tab shows the type-146 one; its state icon
 * switches that controller's power.
 */
@RunWith(RobolectricTestRunner.class)
public class StartListsJobTest {
    /**
     * These MACs match the ones the servers are started with and are compared with the rows'
     * detail text.
     */
    private static final String MAC_146 = "ACCF23000060";
    private static final String MAC_OTHER = "ACCF23000061";
    private StandInDevice tommox;
    private StandInDevice other;
    private ActivityController<StartActivity> start;
    /**
     * Stays null when a test fails before reaching the list, and tearDown checks for that.
     */
    private ActivityController<DeviceListActivity> list;

    @Before
    public void setUp() throws Exception {
        tommox = StandInDevice.start("127.0.0.60", 146, 6, MAC_146);
        other = StandInDevice.start("127.0.0.61", 0x44, 6, MAC_OTHER);
        // Default Wi-Fi for every test; one test overrides it with a null BSSID before launching.
        PhoneHost.onWifi("HomeNet", "11:22:33:44:55:66", "127.0.0.1");
    }

    @After
    public void tearDown() {
        if (list != null) {
            list.pause().stop().destroy();
        }
        if (DeviceManager.getInstance() != null) {
            DeviceManager.getInstance().clear();
        }
        tommox.stop();
        other.stop();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        PhoneHost.waitFor(20000, condition);
    }

    /** Starts the app from its launcher intent and follows it to the device list. */
    private DeviceListActivity launchToDeviceList() throws Exception {
        start = PhoneHost.launch();
        // The start screen's next intent must name DeviceListActivity with action
        // "FromStartActivity", and the start screen must be finishing.
        Intent next = PhoneHost.nextStarted(20000, start.get());
        assertEquals(DeviceListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("FromStartActivity", next.getAction());
        assertTrue(start.get().isFinishing());
        // Built from the received intent, so its action and extras reach the list activity.
        list = Robolectric.buildActivity(DeviceListActivity.class, next).setup();
        return list.get();
    }

    /** The row of the Local tab's list whose detail line is this MAC, or null. */
    private static View localRow(DeviceListActivity activity, String mac) {
        // The view or its adapter may be null; both give null instead of an exception, so the
        // method can be polled.
        ListView listView = (ListView) activity.findViewById(R.id.framgent_local_listView1);
        ListAdapter adapter = listView == null ? null : listView.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Each row comes from the adapter with no view to reuse, rather than from the
            // ListView's children.
            View row = adapter.getView(i, null, listView);
            TextView detail = (TextView) row.findViewById(R.id.uc_cell_localfragment_tvDetail);
            // An exact match on the detail text, for example "ACCF23000060".
            if (mac.equals(detail.getText().toString())) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void scanOpensTheDeviceListWithTheTommoxDeviceInTheLocalTab() throws Exception {
        final DeviceListActivity activity = launchToDeviceList();

        waitFor(() -> localRow(activity, MAC_146) != null);
        // Both MACs are in DeviceManager, giving 2, yet only the type-146 one has a row.
        assertEquals(2, countFound(MAC_146, MAC_OTHER));
        assertNotNull(localRow(activity, MAC_146));
        // the controller of another type was found but is not listed
        assertNull(localRow(activity, MAC_OTHER));
    }

    @Test
    public void aWifiThatGivesNoAccessPointAddressYetOpensTheDeviceListWithoutAScan() throws Exception {
        // With a null BSSID the device list still opens, but DeviceManager holds neither MAC.
        PhoneHost.onWifi("HomeNet", null, "127.0.0.1");
        launchToDeviceList();
        assertEquals(0, countFound(MAC_146, MAC_OTHER));
    }

    /**
     * Adds one for each device whose address equals any given MAC; with both servers found,
     * countFound(MAC_146, MAC_OTHER) returns 2.
     */
    private static int countFound(String... macs) {
        int n = 0;
        for (Object o : DeviceManager.getInstance().getAllDevices()) {
            String address = ((com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo) o).getAddress();
            for (String mac : macs) {
                if (mac.equals(address)) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void localStateIconSwitchesThePower() throws Exception {
        // a module stored for this SSID makes the start screen use the fast scan of stored addresses
        LedModes.saveModeColors(RuntimeEnvironment.getApplication(),
                Collections.singletonList(DeviceAddress.parse("127.0.0.60," + MAC_146 + ",HF-LPB100-ZJ200")), "HomeNet");
        final DeviceListActivity activity = launchToDeviceList();
        // Waits until the row exists and its state icon is visible; the controller must be on at
        // that point.
        waitFor(() -> {
            View row = localRow(activity, MAC_146);
            return row != null
                    && row.findViewById(R.id.uc_cell_localfragment_ivRemoteState).getVisibility() == View.VISIBLE;
        });
        assertTrue(tommox.isOn());

        // The row is looked up again, so the click goes to a view with the current state.
        localRow(activity, MAC_146).findViewById(R.id.uc_cell_localfragment_ivRemoteState).performClick();

        // Only the clicked controller turns off; the other stays on.
        waitFor(() -> !tommox.isOn());
        assertFalse(tommox.isOn());
        assertTrue(other.isOn());
    }
}
