package com.ixrafen.LEDWifiIxraFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.net2.GatewaySender;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import standin.StandInDevice;

/**
 * The phone on a controller's own access point (SSID LEDnet..., BSSID AC:CF:23..., IP 10.10.123.x)
 * reads the module from the module address (GatewaySender's setting, here a stand-in on 127.0.0.150) and
 * opens the setup wizard with it; without an answer the start screen shows its failure dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApSetupJobTest {
    /**
     * Same MAC that the server is started with and that the reported module must carry.
     */
    private static final String MAC = "ACCF23000150";
    private StandInDevice device;
    private ActivityController<StartActivity> start;

    @Before
    public void setUp() throws Exception {
        device = StandInDevice.start("127.0.0.150", 0x44, 6, MAC);
        PhoneHost.onWifi("LEDnet000150", "AC:CF:23:00:01:50", "10.10.123.4");
    }

    @After
    public void tearDown() {
        device.stop();
        // Both addresses are static, so they are restored after every test, whichever values it
        // set.
        GatewaySender.primaryAddress = "10.10.123.3";
        GatewaySender.secondaryAddress = "10.10.123.2";
    }

    /**
     * Each round advances the main looper's clock by 20 ms and then sleeps 20 ms in real time, so
     * the server thread can answer; fail throws after 20 seconds, which ends the loop.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    private void launch() {
        // Kept in a field so both tests can reach start.get() after the wait.
        start = PhoneHost.launch();
    }

    @Test
    public void accessPointOpensTheSetupWizardWithTheReportedModule() throws Exception {
        GatewaySender.primaryAddress = "127.0.0.150";
        // Only the primary address has a server; nothing listens on 127.0.0.151.
        GatewaySender.secondaryAddress = "127.0.0.151";
        launch();
        final Intent[] next = new Intent[1];
        // The intent is stored in a one-element array because the lambda cannot assign a local;
        // getNextStartedActivity removes the intent, so it must be kept on the call that ends the
        // wait.
        waitFor(() -> (next[0] = shadowOf(start.get()).getNextStartedActivity()) != null);

        assertEquals(SetupAPRouterInitActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("LEDnet000150", next[0].getStringExtra("CurSSID"));
        DeviceInfo module = (DeviceInfo) next[0].getSerializableExtra("LedDeviceInfo");
        assertEquals(MAC, module.getAddress());
        assertEquals("HF-LPB100-ZJ200", module.getModel());
        // The module received the UDP text "HF-A11ASSISTHREAD", and the start screen finishes
        // after opening the wizard.
        assertTrue(device.getUdpTexts().contains("HF-A11ASSISTHREAD"));
        assertTrue(start.get().isFinishing());

        // Building the wizard from the same intent shows that the module's MAC reaches its
        // deviceInfo and that the setting button is shown.
        SetupAPRouterInitActivity wizard = Robolectric.buildActivity(SetupAPRouterInitActivity.class, next[0])
                .setup().get();
        assertEquals(MAC, wizard.deviceInfo.getAddress());
        assertTrue(wizard.settingButton.isShown());
    }

    @Test
    public void noAnswerFromTheModuleShowsTheFailureDialog() throws Exception {
        // Neither address has a server, so the module read gets no answer.
        GatewaySender.primaryAddress = "127.0.0.152";
        GatewaySender.secondaryAddress = "127.0.0.153";
        launch();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(start.get().getString(R.string.Start_loadAPModeModel_Failed),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // While the failure dialog is up, nothing has started and the start screen stays open; it
        // finishes only after the negative button is clicked and the looper is idled.
        assertEquals(null, shadowOf(start.get()).getNextStartedActivity());
        assertFalse(start.get().isFinishing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(start.get().isFinishing());
    }
}
