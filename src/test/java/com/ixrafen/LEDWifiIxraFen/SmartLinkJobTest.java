package com.ixrafen.LEDWifiIxraFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.example.smartlinklib.SmartLinker;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import standin.StandInDevice;

/** SmartLink sends the router to unconfigured modules; a stand-in module answers on 127.0.0.180. */
@RunWith(RobolectricTestRunner.class)
public class SmartLinkJobTest {
    /**
     * Stays null in the test where nothing answers, which is why tearDown checks it.
     */
    private StandInDevice device;

    @Before
    public void setUp() throws Exception {
        RouterSettingJobTest.onNetwork("HomeNet");
        DeviceManager.init(new ArrayList(), RuntimeEnvironment.getApplication(), "HomeNet");
    }

    @After
    public void tearDown() {
        // broadcastHost is static, so a loopback value left here would carry over into later
        // tests.
        SmartLinker.broadcastHost = "255.255.255.255";
        if (device != null) {
            device.stop();
        }
    }

    /**
     * Checks that the SSID field shows "HomeNet", types the password and presses confirm, then
     * returns at once; callers wait for the outcome themselves.
     */
    private static SmartLinkActivity start(String password) {
        SmartLinkActivity activity = Robolectric.buildActivity(SmartLinkActivity.class).setup().get();
        assertEquals("HomeNet", activity.ssidView.getText().toString());
        activity.passwordInput.setText(password);
        activity.confirmButton.performClick();
        return activity;
    }

    @Test
    public void aModuleThatJoinsIsReportedAndTheListIsScannedAgain() throws Exception {
        device = StandInDevice.start("127.0.0.180", 0x33, 6, "ACCF23000180");
        SmartLinker.broadcastHost = "127.0.0.180";
        // The password goes in as typed, with surrounding spaces.
        SmartLinkActivity activity = start(" secret ");
        AlertDialog done = RemoteSettingJobTest.dialogSaying(activity.getString(R.string.java_Click_OK_research));
        // The server received the UDP text "smartlinkfind", and the progress popup is already
        // closed when the done dialog appears.
        assertTrue(device.getUdpTexts().contains("smartlinkfind"));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // After the negative button and an idle main looper, DeviceListActivity is started with
        // action "BackClearTopAndScan".
        done.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("BackClearTopAndScan", list.getAction());
    }

    @Test
    public void theLibrarysOwnScreenReportsTheModuleFound() throws Exception {
        device = StandInDevice.start("127.0.0.181", 0x33, 6, "ACCF23000181");
        SmartLinker.broadcastHost = "127.0.0.181";
        com.example.smartlinklib.MainActivity activity =
                Robolectric.buildActivity(com.example.smartlinklib.MainActivity.class).setup().get();
        assertEquals("HomeNet", ((TextView) activity.findViewById(com.example.smartlinklib.R.id.ssid)).getText().toString());
        // The library's start button is pressed; the test then waits until a toast names the
        // module's MAC.
        activity.findViewById(com.example.smartlinklib.R.id.start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SettingListJobTest.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("ACCF23000181"));
    }

    @Test
    public void noModuleAnsweringEndsWithTheIndicatorHelp() throws Exception {
        SmartLinker.broadcastHost = "127.0.0.182";
        SmartLinkActivity activity = start("secret");
        SettingListJobTest.waitFor(() -> !shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(help).getMessage().toString().startsWith("\u914d\u7f6e\u7ed3\u675f"));
    }
}
