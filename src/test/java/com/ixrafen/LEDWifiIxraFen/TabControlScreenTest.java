/*
 * Drives the RGB mini control screen against a StandInDevice reached through a real DeviceManager,
 * then checks the frames the device recorded. setUp starts the device, registers its address with
 * the manager and blocks until the manager's DeviceInfo reports timeout 1. Only after that can a
 * test open the screen through openScreen, which also waits for the first status reply. lastFrame
 * reads back what the screen sent. tearDown releases the activity, then the manager, then the
 * device.
 */
package com.ixrafen.LEDWifiIxraFen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TabHost;

import com.ixrafen.LEDWifiIxraFen.Common.UserSession;
import com.ixrafen.LEDWifiIxraFen.Model.DeviceAddress;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandInDevice;

/** The RGB mini screen (type 0x33) against a stand-in controller on 127.0.0.100: colour and power. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TabControlScreenTest.RealTabHost.class, TabControlScreenTest.RealTabSpec.class})
public class TabControlScreenTest {
    /** Robolectric's TabHost keeps tab specs without adding their indicators; a phone's adds them. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    // An empty shadow still replaces Robolectric's built-in TabSpec shadow, so the framework's own
    // TabSpec code runs; it is listed in @Config beside RealTabHost.
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    private static final String IP = "127.0.0.100";
    private static final String MAC = "ACCF23000100";
    private StandInDevice device;
    private DeviceManager manager;
    private ActivityController<TabRGBMiniActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Type 0x33 is the same value openScreen passes as the DeviceType extra.
        device = StandInDevice.start(IP, 0x33, 6, MAC);
        // The parsed string holds the IP, the MAC and a third field, separated by commas.
        manager = DeviceManager.init(Collections.singletonList(DeviceAddress.parse(IP + "," + MAC + ",HF-LPB100-ZJ200")),
                RuntimeEnvironment.getApplication(), "HomeNet");
        manager.restoreTasks();
        final DeviceInfo info = manager.findDeviceByName(IP);
        // Blocks for up to 10 s until the DeviceInfo looked up above reports timeout 1; openScreen
        // relies on this wait having finished.
        waitFor(() -> info.timeout == 1);
    }

    @After
    public void tearDown() {
        // controller is only set once openScreen has run, so a test that failed before that skips
        // the activity teardown.
        if (controller != null) {
            // The activity goes through pause, stop and destroy before the manager is cleared, so
            // it shuts down while the connections it used still exist.
            controller.pause().stop().destroy();
        }
        manager.clear();
        device.stop();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Every wait in this class gives up after 10 s.
        PhoneHost.waitFor(10000, condition);
    }

    private TabRGBMiniActivity openScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabRGBMiniActivity.class);
        ArrayList<String> addresses = new ArrayList<String>();
        addresses.add(IP);
        intent.putStringArrayListExtra("AddressList", addresses);
        intent.putExtra("Title", "Mini");
        intent.putExtra("DeviceType", 0x33);
        intent.putExtra("ProtocalType", 3);
        intent.putExtra("IsRemoteControl", false);
        controller = Robolectric.buildActivity(TabRGBMiniActivity.class, intent).setup();
        final TabRGBMiniActivity activity = controller.get();
        // the status query ran and its reply reached the screen
        waitFor(() -> !activity.isProgressShowing());
        return activity;
    }

    private byte[] lastFrame(int opcode) {
        List<byte[]> frames = device.getFrames();
        // Scans from the newest frame backwards, so the latest command with that opcode wins;
        // returns null when none was sent.
        for (int i = frames.size() - 1; i >= 0; i--) {
            // The first byte is masked to 0..255 because Java bytes are signed, so opcodes above
            // 0x7F still compare equal.
            if ((frames.get(i)[0] & 0xFF) == opcode) {
                return frames.get(i);
            }
        }
        return null;
    }

    @Test
    public void presetTapSendsItsColourAtTheLoadedBrightness() throws Exception {
        // Preset slot 1 holds blue, the colour the tap on layoutfish_cs1 is expected to send.
        UserSession.getInstance().setRgbDiyColor(1, Color.BLUE);
        // Full red with every other channel at zero; the screen is expected to read this back as
        // brightness 100, which the wait below checks.
        device.setColor(0xFF, 0, 0, 0, 0);
        TabRGBMiniActivity activity = openScreen();
        LEDRGBFragment colors = (LEDRGBFragment) activity.getSupportFragmentManager().findFragmentByTag("TAB_RGB_COLORS");
        waitFor(() -> colors.lightSeekBar.getProgress() == 100);

        colors.getView().findViewById(R.id.layoutfish_cs1).performClick();

        // Worked example: blue 255 at the loaded brightness of 100 stays 255 in the third channel,
        // and red drops to 0 because the preset replaces the colour rather than mixing with it.
        waitFor(() -> device.getRgbwc()[2] == 0xFF);
        assertArrayEquals(LedCommandBuilder.getRgbSwitchCommand(0, 0, 255, 0, false), lastFrame(0x31));
        assertEquals(0, device.getRgbwc()[0]);
    }
}
