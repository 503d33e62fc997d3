/*
 * Checks the home-screen widget providers under Robolectric against three StandInDevice servers
 * and module lists stored for two SSIDs. setUp starts the devices, resets the
 * DeviceDiscoverManager singleton, puts the phone on HomeNet and stores the lists. Each test adds
 * a widget and replays the service intents the widget queued through runStartedService, which
 * starts MagicHomeService as Android would. It then clicks widget views and polls the devices'
 * power state with waitFor. Intents must be replayed in the order they were queued, because
 * getNextStartedService takes the oldest one each time.
 */
package com.ixrafen.LEDWifiIxraFen.AppWidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;

import com.ixrafen.LEDWifiIxraFen.Model.DeviceAddress;
import com.ixrafen.LEDWifiIxraFen.PhoneHost;
import com.ixrafen.LEDWifiIxraFen.R;
import com.ixrafen.LEDWifiIxraFen.StartActivity;
import com.ixrafen.LEDWifiIxraFen.data.LedModes;
import com.ixrafen.LEDWifiIxraFen.data.NetworkModuleDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

import standin.StandInDevice;

/**
 * The home-screen widgets. An update binds the buttons and runs a background discovery of
 * the stored modules; Off / On switch every module stored for the current SSID (127.0.0.230/231,
 * while one stored there does not answer and one of another SSID, 127.0.0.232, is left alone);
 * the label opens the app.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetJobTest {
    /**
     * A and B are stored under HomeNet and C under Other, so a widget action on HomeNet is
     * expected to switch A and B and leave C alone.
     */
    private static final String MAC_A = "ACCF23000230";
    private static final String MAC_B = "ACCF23000231";
    private static final String MAC_C = "ACCF23000232";
    private StandInDevice a;
    private StandInDevice b;
    private StandInDevice c;
    /**
     * Robolectric's Application for this test; the shadows of started services and activities and
     * the stored module lists are all read through it.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // A is type 0x44 (68) and B and C are type 0x33 (51), all version 6, each with its own
        // loopback address and MAC.
        a = StandInDevice.start("127.0.0.230", 0x44, 6, MAC_A);
        b = StandInDevice.start("127.0.0.231", 0x33, 6, MAC_B);
        c = StandInDevice.start("127.0.0.232", 0x33, 6, MAC_C);
        app = RuntimeEnvironment.getApplication();
        // the singleton keeps the Application it was made in; each test has a new one
        DeviceDiscoverManager.instance = null;
        // The phone joins HomeNet, the SSID whose stored list the widget acts on, and the
        // connection info is given a MAC as well.
        shadowOf(PhoneHost.onWifi("HomeNet", "11:22:33:44:55:66", "127.0.0.1")).setMacAddress("02:00:00:00:00:01");
        // A was stored with an older module name; 127.0.0.233 does not answer
        LedModes.saveModeColors(app, Arrays.asList(
                DeviceAddress.parse("127.0.0.230," + MAC_A + ",HF-LPB100"),
                DeviceAddress.parse("127.0.0.231," + MAC_B + ",HF-LPB100-ZJ200"),
                DeviceAddress.parse("127.0.0.233,ACCF23000233,HF-LPB100-ZJ200")), "HomeNet");
        // C is stored only under Other, so it must stay on whatever the widget does on HomeNet.
        LedModes.saveModeColors(app, Collections.singletonList(
                DeviceAddress.parse("127.0.0.232," + MAC_C + ",HF-LPB100-ZJ200")), "Other");
    }

    @After
    public void tearDown() {
        // Any running discovery is stopped before the servers it may be talking to go away, and
        // then the singleton is cleared for the next test.
        DeviceDiscoverManager.getInstance().stopDiscover();
        DeviceDiscoverManager.instance = null;
        a.stop();
        b.stop();
        c.stop();
    }

    /**
     * Polls the condition for up to 15 seconds, because the service does its network work off the
     * test thread.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        PhoneHost.waitFor(15000, condition);
    }

    /** Runs the service intent the widget sent, as Android would. */
    private void runStartedService(String action) {
        // Takes the oldest queued service intent and checks that it targets MagicHomeService with
        // the expected action; if nothing was queued, intent is null and the test fails on
        // getComponent.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(MagicHomeService.class.getName(), intent.getComponent().getClassName());
        assertEquals(action, intent.getAction());
        // Robolectric does not run started services by itself, so the service is built with the
        // intent, created, and given it through startCommand with flags 0 and start id 1.
        Robolectric.buildService(MagicHomeService.class, intent).create().startCommand(0, 1);
    }

    private View addWidget(Class<? extends AppWidgetProvider> provider) {
        // Registers a widget instance of the provider and returns the view built for that id; the
        // test clicks buttons on this view.
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(provider, R.layout.widget_layout_small);
        return shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id);
    }

    @Test
    public void widgetDiscoversSwitchesTheStoredDevicesOfThisWifiAndOpensTheApp() throws Exception {
        // Adding the widget runs its update, which queues the Discover intent that is replayed
        // next.
        View widget = addWidget(AppWidgetSmall.class);
        runStartedService("LEDWifiMagicHome.AppWidgetMain.Discover");
        final NetworkModuleDao dao = new NetworkModuleDao(app);
        // Discovery counts as done once A's stored module name, saved as HF-LPB100, has been
        // rewritten to HF-LPB100-ZJ200, so the switching below does not overlap with it.
        waitFor(() -> "HF-LPB100-ZJ200".equals(dao.findByMacAndSsid(MAC_A, "HomeNet").getModuleId()));

        widget.findViewById(R.id.btnClose).performClick();
        runStartedService("LEDWifiMagicHome.AppWidgetMain.CLOSE");
        waitFor(() -> !a.isOn() && !b.isOn());
        assertTrue(c.isOn());

        widget.findViewById(R.id.btnOpen).performClick();
        runStartedService("LEDWifiMagicHome.AppWidgetMain.OPEN");
        waitFor(() -> a.isOn() && b.isOn());

        // The label starts StartActivity without going through the service.
        widget.findViewById(R.id.tvMagicColor).performClick();
        assertEquals(StartActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bigWidgetBindsTheSameActionsAndWithoutWifiNothingIsSent() throws Exception {
        // The big provider is driven through the same button ids and also queues a Discover intent
        // on update.
        View widget = addWidget(AppWidgetBig.class);
        runStartedService("LEDWifiMagicHome.AppWidgetMain.Discover");
        // Wi-Fi is taken away only after Discover has been replayed, so only the CLOSE request
        // sees a phone without a connection.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(null);
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        // Frames received so far are dropped, so the empty check below covers only what CLOSE
        // could have sent.
        a.clearReceived();

        widget.findViewById(R.id.btnClose).performClick();
        runStartedService("LEDWifiMagicHome.AppWidgetMain.CLOSE");
        // Runs the work posted to the main looper, so the toast shown by the service is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.Power_off_failed_WiFi_on), ShadowToast.getTextOfLatestToast());
        // A background send could still arrive late; after this pause, A still being on with no
        // frames received shows that nothing was sent.
        Thread.sleep(300);
        assertTrue(a.isOn());
        assertTrue(a.getFrames().isEmpty());
        // The failed close must not open any screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
