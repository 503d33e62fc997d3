package com.ixrafen.LEDWifiIxraFen;

import static org.junit.Assert.assertEquals;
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
import android.view.View;

import com.ixrafen.LEDWifiIxraFen.Common.UserSession;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import standin.StandInDevice;

/**
 * The access-point-to-router wizard, from its first screen (as StartActivity opens it) to the
 * controller found on the router's network; stand-ins on 127.0.0.175 (Wi-Fi module) and 127.0.0.176 (voice box).
 */
@RunWith(RobolectricTestRunner.class)
public class ApToRouterWizardJobTest {
    private StandInDevice device;

    @Before
    public void setUp() throws Exception {
        onNetwork("LEDnet000175", "10.10.123.4");
        WifiManager wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifiManager).setScanResults(new ArrayList<ScanResult>(Arrays.asList(RouterSettingJobTest.scan("LEDnet000175", "[ESS]"),
                RouterSettingJobTest.scan("Garden", "[WPA2-PSK-CCMP][ESS]"), RouterSettingJobTest.scan("LEDnetACCF23000999", "[ESS]"))));
    }

    @After
    public void tearDown() {
        if (DeviceManager.getInstance() != null) {
            DeviceManager.getInstance().clear();
        }
        device.stop();
    }

    private static void onNetwork(String ssid, String ip) throws Exception {
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID(ssid);
        shadowOf(wifi).setInetAddress(InetAddress.getByName(ip));
        WifiManager wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifiManager).setConnectionInfo(wifi);
    }

    /** The wizard's first screen, opened for the module as StartActivity opens it; its "set up router" button clicked. */
    private static SetupAPToRouterActivity chooseRouter(SetupAPRouterInitActivity[] init, String ip, String mac, String model) {
        DeviceInfo module = new DeviceInfo();
        module.setName(ip);
        module.setAddress(mac);
        module.configure(0, 0, model);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetupAPRouterInitActivity.class)
                .putExtra("LedDeviceInfo", module).putExtra("CurSSID", "LEDnet000175");
        init[0] = Robolectric.buildActivity(SetupAPRouterInitActivity.class, intent).setup().get();
        init[0].settingButton.performClick();
        Intent next = shadowOf(init[0]).getNextStartedActivity();
        SetupAPToRouterActivity router = Robolectric.buildActivity(SetupAPToRouterActivity.class, next).setup().get();
        // neither the access point the phone is on nor another controller's is offered
        assertEquals(1, router.listView.getAdapter().getCount());
        router.listView.performItemClick(null, 0, 0);
        RouterSettingJobTest.confirmPassword("gardenpass");
        return router;
    }

    /** The wizard's result handed back to its first screen; returns the screen that opens next. */
    private static Intent handBack(SetupAPRouterInitActivity init, SetupAPToRouterActivity router) {
        assertTrue(router.isFinishing());
        Intent request = new Intent(RuntimeEnvironment.getApplication(), SetupAPToRouterActivity.class);
        shadowOf(init).receiveResult(request, shadowOf(router).getResultCode(), shadowOf(router).getResultIntent());
        return shadowOf(init).getNextStartedActivity();
    }

    @Test
    public void theModuleJoinsTheRouterAndIsFoundOnItsNetwork() throws Exception {
        device = StandInDevice.start("127.0.0.175", 0x33, 6, "ACCF23000175");
        SetupAPRouterInitActivity[] init = new SetupAPRouterInitActivity[1];
        final SetupAPToRouterActivity router = chooseRouter(init, "127.0.0.175", "ACCF23000175", "HF-LPB100-ZJ200");
        SettingListJobTest.waitFor(() -> "WPA2PSK,AES,gardenpass".equals(device.getAtSettings().get("WSKEY")));
        assertEquals("Garden", device.getAtSettings().get("WSSSID"));
        // the module restarts on the router; the phone follows it there
        onNetwork("Garden", "127.0.0.1");
        SettingListJobTest.waitFor(() -> router.isFinishing());
        assertEquals(11, shadowOf(router).getResultCode());

        Intent sta = handBack(init[0], router);
        assertEquals(SetupAPToRouterSTAActivity.class.getName(), sta.getComponent().getClassName());
        final SetupAPToRouterSTAActivity found = Robolectric.buildActivity(SetupAPToRouterSTAActivity.class, sta).setup().get();
        SettingListJobTest.waitFor(() -> found.okInfoLayout.getVisibility() == View.VISIBLE);
        assertTrue(DeviceManager.getInstance().findDeviceByName("127.0.0.175") != null);

        UserSession.getInstance().setNeedToSettingToRouter("ACCF23000175", true);
        found.okButton.performClick();
        assertEquals(false, UserSession.getInstance().needsRouterSetting("ACCF23000175"));
        assertEquals("BackClearTopAndScan", shadowOf(found).getNextStartedActivity().getAction());
    }

    @Test
    public void aVoiceBoxGetsTheRouterByItsFrameAndThePhoneLeftElsewhereIsGuided() throws Exception {
        device = StandInDevice.start("127.0.0.176", 0x33, 6, "ACCF23000176");
        SetupAPRouterInitActivity[] init = new SetupAPRouterInitActivity[1];
        final SetupAPToRouterActivity router = chooseRouter(init, "127.0.0.176", "ACCF23000176", "ZJ-Voice001");
        SettingListJobTest.waitFor(() -> !device.getRouterSettings().isEmpty());
        Map<String, String> settings = device.getRouterSettings();
        assertEquals("Garden", settings.get("SSID"));
        assertEquals("gardenpass", settings.get("PWD"));
        assertEquals("WPA2PSK", settings.get("AuthMode"));
        // the phone stays on the old access point: it is asked to join the router by hand
        SettingListJobTest.waitFor(() -> router.isFinishing());
        assertEquals(12, shadowOf(router).getResultCode());
        Intent notRouter = handBack(init[0], router);
        assertEquals("Garden", notRouter.getStringExtra("ToSSID"));
        SetupAPToRouterNotRouterActivity manual = Robolectric.buildActivity(SetupAPToRouterNotRouterActivity.class, notRouter).setup().get();
        assertTrue(manual.noteView.getText().toString().contains("Garden"));

        manual.settingButton.performClick();
        Intent settingsScreen = shadowOf(manual).getNextStartedActivity();
        shadowOf(manual).receiveResult(settingsScreen, Activity.RESULT_CANCELED, null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(manual).getNextStartedActivity());

        onNetwork("Garden", "127.0.0.1");
        manual.settingButton.performClick();
        shadowOf(manual).receiveResult(shadowOf(manual).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        Intent sta = shadowOf(manual).getNextStartedActivity();
        assertEquals(SetupAPToRouterSTAActivity.class.getName(), sta.getComponent().getClassName());
        assertEquals("ACCF23000176", sta.getStringExtra("DeviceMacAddress"));
    }

    @Test
    public void leavingTheAccessPointBeforeJoiningCancelsAndAMissingModuleShowsTheRouterPassword() throws Exception {
        device = StandInDevice.start("127.0.0.177", 0x33, 6, "ACCF23000177");
        SetupAPRouterInitActivity[] init = new SetupAPRouterInitActivity[1];
        onNetwork("LEDnet000175", "10.10.123.4");
        DeviceInfo module = new DeviceInfo();
        module.setName("127.0.0.177");
        module.setAddress("ACCF23000177");
        module.configure(0, 0, "HF-LPB100-ZJ200");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetupAPToRouterActivity.class)
                .putExtra("LedDeviceInfo", module).putExtra("CurSSID", "LEDnet000175");
        SetupAPToRouterActivity router = Robolectric.buildActivity(SetupAPToRouterActivity.class, intent).setup().get();
        router.listView.performItemClick(null, 0, 0);
        onNetwork("Neighbour", "10.0.0.9");
        RouterSettingJobTest.confirmPassword("gardenpass");
        AlertDialog left = (AlertDialog) ShadowDialog.getLatestDialog();
        left.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(router).getResultCode());
        assertTrue(router.isFinishing());
        assertTrue(!device.getUdpTexts().contains("HF-A11ASSISTHREAD"));

        // on the router, a module that is not found: the screen shows the router password to check
        UserSession.getInstance().setRememberWifiPassword("Garden", "gardenpass");
        onNetwork("Garden", "127.0.0.1");
        Intent sta = new Intent(RuntimeEnvironment.getApplication(), SetupAPToRouterSTAActivity.class)
                .putExtra("CurSSID", "Garden").putExtra("DeviceMacAddress", "ACCF23000178");
        final SetupAPToRouterSTAActivity missing = Robolectric.buildActivity(SetupAPToRouterSTAActivity.class, sta).setup().get();
        SettingListJobTest.waitFor(() -> missing.notConnectLayout.getVisibility() == View.VISIBLE);
        assertTrue(missing.notFoundNoteView.getText().toString().contains("gardenpass"));
    }
}
