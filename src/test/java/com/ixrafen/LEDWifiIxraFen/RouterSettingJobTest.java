/*
 * Drives SettingWifiActivity and then SettingWifiRouterActivity against a StandInDevice, with the
 * phone on HomeNet and three scan results. The first test chooses a router, checks the WSSSID and
 * WSKEY settings and the AT+Z sent to the module, then follows the phone through Android's Wi-Fi
 * settings until it is on that router and lands back on the device list. The second test checks
 * that both refusals happen in the UI. The static helpers scan, onNetwork and confirmPassword are
 * package-visible.
 */
package com.ixrafen.LEDWifiIxraFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.ixrafen.LEDWifiIxraFen.Common.UserSession;
import com.ixrafen.LEDWifiIxraFen.Model.DeviceAddress;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Arrays;
import java.util.Collections;

import standin.StandInDevice;

/** A controller joins a router chosen in its settings; stand-in on 127.0.0.170. */
@RunWith(RobolectricTestRunner.class)
public class RouterSettingJobTest {
    private static final String IP = "127.0.0.170";
    /**
     * 42 characters long, above the 31 that the name says.
     */
    private static final String LONG = "A-router-name-longer-than-thirty-one-chars";
    private StandInDevice device;
    private WifiManager wifiManager;

    @Before
    public void setUp() throws Exception {
        device = StandInDevice.start(IP, 0x33, 6, "ACCF23000170");
        DeviceManager.init(Collections.singletonList(DeviceAddress.parse(IP + ",ACCF23000170,HF-LPB100-ZJ200")),
                RuntimeEnvironment.getApplication(), "HomeNet");
        wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        onNetwork("HomeNet");
        // The list keeps Garden at position 0 and LONG at position 1, because the controller's own
        // access point is dropped; the tests click by these positions.
        shadowOf(wifiManager).setScanResults(Arrays.asList(
                scan("Garden", "[WPA2-PSK-CCMP][ESS]"), scan("LEDnetACCF23000170", "[ESS]"), scan(LONG, "[ESS]")));
    }

    @After
    public void tearDown() {
        DeviceManager.getInstance().clear();
        device.stop();
    }

    /**
     * Only SSID and capabilities differ between results; the capabilities string is what marks
     * Garden as secured and the others as open.
     */
    static ScanResult scan(String ssid, String capabilities) {
        ScanResult r = new ScanResult();
        r.SSID = ssid;
        r.BSSID = "00:11:22:33:44:55";
        r.capabilities = capabilities;
        r.level = -50;
        return r;
    }

    /**
     * Sets only the SSID of the current connection, without enabling Wi-Fi, which is all these
     * screens are shown to need.
     */
    static void onNetwork(String ssid) {
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID(ssid);
        WifiManager wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifiManager).setConnectionInfo(wifi);
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Types the password into the open router popup and confirms it. */
    static void confirmPassword(String password) {
        ((EditText) popup().getContentView().findViewById(R.id.txtPassword)).setText(password);
        // Both lookups go through the latest popup, so this must be called while the router popup
        // is the newest one.
        popup().getContentView().findViewById(R.id.btnConfirm).performClick();
    }

    @Test
    public void theModuleJoinsTheChosenRouterThenThePhoneIsSentToIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingWifiActivity.class).putExtra("IpAddress", IP);
        SettingWifiActivity activity = Robolectric.buildActivity(SettingWifiActivity.class, intent).setup().get();
        // the controllers' own access points are not offered
        assertEquals(2, activity.listView.getAdapter().getCount());

        activity.listView.performItemClick(null, 0, 0);
        // From Garden's capabilities [WPA2-PSK-CCMP], the key written below is WPA2PSK, then AES,
        // then the password: "WPA2PSK,AES,gardenpass".
        confirmPassword("gardenpass");
        SettingListJobTest.waitFor(() -> "Garden".equals(device.getAtSettings().get("WSSSID")));
        SettingListJobTest.waitFor(() -> "WPA2PSK,AES,gardenpass".equals(device.getAtSettings().get("WSKEY")));
        // The restart command reaches the module as the UDP text "AT+Z\r".
        SettingListJobTest.waitFor(() -> device.getUdpTexts().contains("AT+Z\r"));

        // after the module's restart wait, the phone (still on HomeNet) is asked to switch to Garden
        SettingListJobTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The typed password is remembered per SSID in the user session.
        assertEquals("gardenpass", UserSession.getInstance().getRememberWifiPassword("Garden"));
        assertEquals(SettingWifiRouterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Garden", next.getStringExtra("ToSSID"));
        assertTrue(activity.isFinishing());

        SettingWifiRouterActivity router = Robolectric.buildActivity(SettingWifiRouterActivity.class, next).setup().get();
        router.settingWifiButton.performClick();
        Intent settings = shadowOf(router).getNextStartedActivity();
        assertEquals("android.settings.WIFI_SETTINGS", settings.getAction());
        // Coming back from settings while still on HomeNet only shows a toast ending with the
        // target name 'Garden'.
        shadowOf(router).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("'Garden'"));

        // Once the phone is on Garden, returning from settings shows a dialog, and its negative
        // button leads to the device list.
        onNetwork("Garden");
        router.settingWifiButton.performClick();
        shadowOf(router).receiveResult(shadowOf(router).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        AlertDialog done = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        done.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent list = shadowOf(router).getNextStartedActivity();
        assertEquals(DeviceListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("BackClearTopAndScan", list.getAction());
    }

    @Test
    public void aTooLongNameOrAShortPasswordIsRefusedBeforeTheModuleIsTouched() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingWifiActivity.class).putExtra("IpAddress", IP);
        SettingWifiActivity activity = Robolectric.buildActivity(SettingWifiActivity.class, intent).setup().get();
        // Clicking the too-long name shows a note, and no wifiListController is created.
        activity.listView.performItemClick(null, 1, 1);
        AlertDialog note = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(note.isShowing());
        assertEquals(null, activity.wifiListController);

        activity.listView.performItemClick(null, 0, 0);
        // "short" has 5 characters, below the 8-character minimum named in the toast, so the popup
        // stays open.
        confirmPassword("short");
        assertEquals(activity.getString(R.string.txt_password_8_more), ShadowToast.getTextOfLatestToast());
        assertTrue(popup().isShowing());
        // The sleep followed by idle gives any background send time to happen before the test
        // asserts the module never received HF-A11ASSISTHREAD.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(device.getUdpTexts().contains("HF-A11ASSISTHREAD"));
    }
}
