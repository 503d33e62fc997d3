/*
 * Checks SettingActivity's list of known controllers against three StandInDevice servers that
 * DeviceManager already holds. setUp starts the servers, initialises DeviceManager with their
 * "ip,mac,model" entries for SSID "HomeNet", calls restoreTasks and then waits until each entry's
 * timeout field reads 1. tearDown clears the manager and stops the servers. The first test runs
 * with no Wi-Fi connection and checks which screen each row opens. The second puts the phone on a
 * controller's access point and checks the version link and the router wizard button.
 */
package com.ixrafen.LEDWifiIxraFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.ixrafen.LEDWifiIxraFen.Model.DeviceAddress;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.Callable;

import standin.StandInDevice;

/** The settings list of the controllers found, stand-ins on 127.0.0.160-162. */
@RunWith(RobolectricTestRunner.class)
public class SettingListJobTest {
    /**
     * Two servers are type 146 and differ in module model and explicit port; the third is type
     * 0x33 and is registered and waited for, yet the list shows only two rows.
     */
    private StandInDevice remoteCapable, plain, otherType;

    @Before
    public void setUp() throws Exception {
        remoteCapable = StandInDevice.start("127.0.0.160", 146, 6, "ACCF23000160");
        // The model and port given here match the "HF-A11-ZJ004" entry parsed below; the test
        // expects this module to open SettingDeviceActivity directly instead of a remote-settings
        // sheet.
        plain = StandInDevice.start("127.0.0.161", 146, 6, "ACCF23000161", "HF-A11-ZJ004", 5577);
        otherType = StandInDevice.start("127.0.0.162", 0x33, 6, "ACCF23000162");
        // The entries are given with 161 first, but the screen shows 160 at position 0, so the
        // list does not keep this order.
        DeviceManager manager = DeviceManager.init(Arrays.asList(
                DeviceAddress.parse("127.0.0.161,ACCF23000161,HF-A11-ZJ004"),
                DeviceAddress.parse("127.0.0.160,ACCF23000160,HF-LPB100-ZJ200"),
                DeviceAddress.parse("127.0.0.162,ACCF23000162,HF-LPB100-ZJ200")),
                RuntimeEnvironment.getApplication(), "HomeNet");
        manager.restoreTasks();
        // Every test starts with all three entries at timeout 1; the first test later sets 2 on
        // one entry to make it count as offline.
        for (final String ip : new String[] { "127.0.0.160", "127.0.0.161", "127.0.0.162" }) {
            waitFor(() -> DeviceManager.getInstance().findDeviceByName(ip).timeout == 1);
        }
    }

    @After
    public void tearDown() {
        DeviceManager.getInstance().clear();
        remoteCapable.stop();
        plain.stop();
        otherType.stop();
    }

    /**
     * Package-private and static so SmartLinkJobTest can use it too; it allows 40 seconds.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        PhoneHost.waitFor(40000, condition);
    }

    /**
     * Reads the latest popup window the application shadow recorded, so call it only after a click
     * has shown the sheet.
     */
    private static ListView sheet() {
        return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lstView);
    }

    @Test
    public void listsTheControllersAndOpensTheirSettingsWithThePhoneOffAnyAccessPoint() throws Exception {
        // no Wi-Fi connection at all (no BSSID): the list still opens, without the router button
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, activity.routerButton.getVisibility());
        // The version text must end with a space followed by the app's versionName.
        assertTrue(activity.versionText.getText().toString().endsWith(" " + com.ixrafen.LEDWifiIxraFen.Common.App.getInstance().versionName));

        ListView list = activity.deviceList;
        // Three controllers are registered but only two rows appear, 160 first.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("ACCF23000160", ((DeviceInfo) list.getAdapter().getItem(0)).getAddress());

        // a module that is not cloud-capable opens its Wi-Fi settings
        list.performItemClick(null, 1, 1);
        // getNextStartedActivity removes the intent it returns, so each check below sees only the
        // activity started by the click just before it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingDeviceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("127.0.0.161", next.getStringExtra("IpAddress"));

        // a cloud-capable one offers its remote settings
        list.performItemClick(null, 0, 0);
        // Clicking row 0 shows a sheet, and item 0 of that sheet starts the remote settings for
        // 127.0.0.160.
        sheet().performItemClick(null, 0, 0);
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingDeviceRemoteActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("127.0.0.160", next.getStringExtra("IpAddress"));

        // an offline controller is listed but opens nothing
        DeviceManager.getInstance().findDeviceByName("127.0.0.161").timeout = 2;
        // With the entry's timeout at 2 instead of 1, the same click starts nothing, so the result
        // is null.
        list.performItemClick(null, 1, 1);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void onTheControllersAccessPointOffersTheRouterWizardAndTheNewVersion() throws Exception {
        // An SSID starting with LEDnet, a BSSID starting with AC:CF:23 and an address in
        // 10.10.123.x make up the access-point connection.
        PhoneHost.onWifi("LEDnet000160", "AC:CF:23:00:01:60", "10.10.123.4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class).putExtra("update", true);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();

        // on the access point the cloud-capable module opens its Wi-Fi settings directly
        activity.deviceList.performItemClick(null, 0, 0);
        // Row 0 is the module that opened the sheet in the first test; on the access point it
        // starts SettingDeviceActivity at once.
        assertEquals(SettingDeviceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.versionText.performClick();
        // Clicking the version text starts an ACTION_VIEW intent whose data begins with "http".
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().startsWith("http"));

        assertEquals(View.VISIBLE, activity.routerButton.getVisibility());
        // The router button is visible here; its click starts DeviceListActivity with action
        // "GoToSetupWizard" and finishes this screen.
        activity.routerButton.performClick();
        Intent wizard = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceListActivity.class.getName(), wizard.getComponent().getClassName());
        assertEquals("GoToSetupWizard", wizard.getAction());
        assertTrue(activity.isFinishing());
    }
}
