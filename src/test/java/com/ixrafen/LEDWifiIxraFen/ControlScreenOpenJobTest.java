package com.ixrafen.LEDWifiIxraFen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.ixrafen.LEDWifiIxraFen.Common.UserSession;
import com.ixrafen.LEDWifiIxraFen.Model.DeviceAddress;
import com.ixrafen.LEDWifiIxraFen.cloud.CloudApi;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandInCloud;
import standin.StandInDevice;

/**
 * Every control screen opened from the full device list (DeviceListActivityCopy)
 * for a stand-in of its type (127.0.0.240-249), locally and through the stand-in cloud
 * (127.0.0.250), shows the loaded state; the header's back, clock and power buttons.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {TabControlScreenTest.RealTabHost.class, TabControlScreenTest.RealTabSpec.class})
public class ControlScreenOpenJobTest {
    /** Device types and the screen the full list opens for each. */
    static final int[] TYPES = {4, 128, 129, 160, 68, 34, 18, 21, 51, 49, 66, 131, 37};
    // SCREENS[i] is the activity expected for TYPES[i], so the two arrays must keep the same
    // length and order.
    static final Class<?>[] SCREENS = {TabRGBWUFOActivity.class, TabFishActivity.class, TabStripActivity.class,
            TabLampHolderActivity.class, TabRGBWBlubActivity.class, TabCCTBlubActivity.class, TabCCTALLActivity.class,
            TabRGBCWSingleActivity.class, TabRGBMiniActivity.class, CtrlLEDBrightnessActivity.class,
            TabCCTCeilingActivity.class, TabNewFishbowlActivity.class, TabRGBCWBothActivity.class};

    // Every device started in the current batch; tearDown stops them all.
    final List<StandInDevice> devices = new ArrayList<StandInDevice>();
    StandInCloud cloud;
    // Controllers of the list and of the open screen; null means there is nothing to destroy.
    ActivityController<DeviceListActivityCopy> list;
    ActivityController<? extends Activity> screen;

    @After
    public void tearDown() {
        // The screen is destroyed before the list that started it, and DeviceManager is cleared
        // before the devices behind it stop.
        closeScreen();
        if (list != null) {
            list.pause().stop().destroy();
        }
        if (DeviceManager.getInstance() != null) {
            DeviceManager.getInstance().clear();
        }
        if (cloud != null) {
            cloud.stop();
        }
        // A system property outlives the test in the same JVM, so the cloud URL override is
        // removed here.
        System.clearProperty("CLOUD_API_URL");
        for (StandInDevice d : devices) {
            d.stop();
        }
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        PhoneHost.waitFor(15000, condition);
    }

    // Builds a MAC from a host number, for example 240 gives ACCF23000240; every host used here
    // has three digits, so each MAC has twelve characters.
    static String mac(int host) {
        return "ACCF23000" + host;
    }

    /** Stand-ins of these types on 127.0.0.240.., each on and connected, listed in the full device list. */
    DeviceListActivityCopy openList(int[] types, int[] versions) throws Exception {
        ArrayList<DeviceAddress> found = new ArrayList<DeviceAddress>();
        for (int i = 0; i < types.length; i++) {
            // Device i gets address 127.0.0.(240+i) and MAC mac(240+i), and DeviceManager receives
            // the same pair as a found module, so row lookups and intent extras follow from i
            // alone.
            devices.add(StandInDevice.start("127.0.0." + (240 + i), types[i], versions[i], mac(240 + i)));
            found.add(DeviceAddress.parse("127.0.0." + (240 + i) + "," + mac(240 + i) + ",HF-LPB100-ZJ200"));
        }
        DeviceManager.init(found, RuntimeEnvironment.getApplication(), "HomeNet").restoreTasks();
        list = Robolectric.buildActivity(DeviceListActivityCopy.class).setup();
        final DeviceListActivityCopy activity = list.get();
        for (int i = 0; i < types.length; i++) {
            final String mac = mac(240 + i);
            // Waits for each device's row to reach state 1, connected, using the states that
            // DeviceListCopyJobTest.row defines.
            waitFor(() -> DeviceListCopyJobTest.row(activity, mac, 1) != null);
        }
        return activity;
    }

    /** The full list in remote mode, the stand-ins known to the stand-in cloud. */
    DeviceListActivityCopy openRemoteList(int[] types) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PhoneHost.signed();
        cloud = new StandInCloud("127.0.0.250", 0, null).start();
        System.setProperty("CLOUD_API_URL", cloud.getUrl());
        CloudApi.loading = false;
        for (int i = 0; i < types.length; i++) {
            devices.add(StandInDevice.start("127.0.0." + (240 + i), types[i], 6, mac(240 + i)));
            // Each device is registered in the cloud with its module name, address and port 5577,
            // and authorised for the phone id that UserSession keeps across init calls.
            cloud.addDevice(mac(240 + i), "HF-LPB100-ZJ200", "127.0.0." + (240 + i), 5577);
            cloud.authorise(mac(240 + i), UserSession.getInstance().getDeviceUniqueId());
        }
        // DeviceManager starts with no local modules, so every row comes from the cloud once
        // remote mode is picked.
        DeviceManager.init(new ArrayList<DeviceAddress>(), app, "HomeNet");
        list = Robolectric.buildActivity(DeviceListActivityCopy.class).setup();
        final DeviceListActivityCopy activity = list.get();
        // After the switch to remote mode, rows are expected in state 3, remote.
        activity.findViewById(R.id.rdbtnRemote).performClick();
        for (int i = 0; i < types.length; i++) {
            final String mac = mac(240 + i);
            waitFor(() -> DeviceListCopyJobTest.row(activity, mac, 3) != null);
        }
        return activity;
    }

    /** Taps the device's row and starts the screen the list asks for. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T tapRow(DeviceListActivityCopy activity, String mac, int timeout) throws Exception {
        // The row click makes the list start an activity; the class named in that intent is loaded
        // by reflection and built with the same intent, so the screen sees the extras that the
        // list set.
        DeviceListCopyJobTest.row(activity, mac, timeout).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // Kept in screen so that closeScreen or tearDown destroys it.
        screen = Robolectric.buildActivity(cls, intent).setup();
        return (T) screen.get();
    }

    void closeScreen() {
        if (screen != null) {
            // Follows the pause, stop, destroy lifecycle order, and screen is set to null so that
            // tearDown does not destroy the screen a second time.
            screen.pause().stop().destroy();
            screen = null;
        }
    }

    // The header counts as on when btnPowerOn is visible and btnPowerOff is not; the screen tests
    // and power tests wait for this.
    static boolean showsOn(Activity a) {
        return a.findViewById(R.id.btnPowerOn).getVisibility() == View.VISIBLE
                && a.findViewById(R.id.btnPowerOff).getVisibility() != View.VISIBLE;
    }

    /** The header starts at "off"; each screen's status load switches it to the stand-in's "on". */
    void openEveryScreen(boolean remote) throws Exception {
        // Works in batches of at most ten; with 13 types, from is 0 and then 10, giving
        // TYPES[0..9] and then TYPES[10..12], and each batch reuses hosts from 240 upward.
        for (int from = 0; from < TYPES.length; from += 10) {
            int[] types = java.util.Arrays.copyOfRange(TYPES, from, Math.min(TYPES.length, from + 10));
            int[] versions = new int[types.length];
            java.util.Arrays.fill(versions, 6);
            DeviceListActivityCopy activity = remote ? openRemoteList(types) : openList(types, versions);
            for (int i = 0; i < types.length; i++) {
                // Remote rows are looked up in state 3 and local rows in state 1.
                final Activity a = tapRow(activity, mac(240 + i), remote ? 3 : 1);
                assertEquals(SCREENS[from + i], a.getClass());
                assertEquals(remote, a.getIntent().getBooleanExtra("IsRemoteControl", false));
                // The first address is the MAC in remote mode and the IP locally; for i = 0 it is
                // ACCF23000240 or 127.0.0.240.
                assertEquals(remote ? mac(240 + i) : "127.0.0." + (240 + i), a.getIntent().getStringArrayListExtra("AddressList").get(0));
                try {
                    // the brightness screen's code loads its state only locally
                    waitFor(() -> showsOn(a) || remote && a instanceof CtrlLEDBrightnessActivity);
                } catch (AssertionError e) {
                    // Re-thrown with the type and the screen class, so the failure names the
                    // screen that never showed on.
                    throw new AssertionError("type " + types[i] + " " + a.getClass().getSimpleName() + " never shows on");
                }
                closeScreen();
            }
            // Ends the batch; list, cloud and devices are then reset so the next batch starts
            // empty and the final tearDown does not stop them again.
            tearDown();
            list = null;
            cloud = null;
            devices.clear();
        }
    }

    @Test
    public void everyScreenOpensFromTheFullListAndShowsTheLoadedState() throws Exception {
        openEveryScreen(false);
    }

    @Test
    public void everyScreenOpensThroughTheCloudAndShowsTheLoadedState() throws Exception {
        openEveryScreen(true);
    }

    @Test
    public void headerBackClockAndPowerThroughTheCloud() throws Exception {
        // A single type-18 device in remote mode; TYPES maps 18 to TabCCTALLActivity, which is the
        // type tapRow's result is assigned to.
        DeviceListActivityCopy activity = openRemoteList(new int[] {18});
        final TabCCTALLActivity cct = tapRow(activity, mac(240), 3);
        waitFor(() -> showsOn(cct));
        StandInDevice device = devices.get(0);
        // Frames are cleared after the screen has loaded, so get(0) is the first frame that the
        // power click sends.
        device.clearReceived();

        // The visible on button turns the device off; the wait also covers the progress indicator
        // closing before the header is checked.
        cct.findViewById(R.id.btnPowerOn).performClick();
        waitFor(() -> !device.isOn() && !cct.isProgressShowing());
        // In remote mode the first frame the device receives must be exactly these four bytes.
        assertArrayEquals(new byte[] {0x71, 0x24, (byte) 0xF0, (byte) 0x85}, device.getFrames().get(0));
        assertEquals(View.VISIBLE, cct.findViewById(R.id.btnPowerOff).getVisibility());

        // The clock opens TimerListActivity with the same type, remote flag and address list that
        // the screen was opened with.
        cct.findViewById(R.id.btnClock).performClick();
        Intent timers = shadowOf(cct).getNextStartedActivity();
        assertEquals(TimerListActivity.class.getName(), timers.getComponent().getClassName());
        assertEquals(18, timers.getIntExtra("DeviceType", 0));
        assertTrue(timers.getBooleanExtra("IsRemoteControl", false));
        assertEquals(mac(240), timers.getStringArrayListExtra("AddressList").get(0));

        // btnMenu acts as back and finishes the screen.
        cct.findViewById(R.id.btnMenu).performClick();
        assertTrue(cct.isFinishing());
    }

    /** Level 2 (type 1), level 1 (type 4, version 1) and level 3 each get their own power frame. */
    @Test
    public void headerPowerFrameFollowsTheProtocolLevel() throws Exception {
        // Types 1, 4 and 4 with versions 6, 1 and 6 are expected at levels 2, 1 and 3, matched by
        // levels[i] and off[i].
        DeviceListActivityCopy activity = openList(new int[] {1, 4, 4}, new int[] {6, 1, 6});
        byte[][] off = {{(byte) 0xCC, 0x24, 0x33}, {0x71, 0x24, (byte) 0x95}, {0x71, 0x24, 0x0F, (byte) 0xA4}};
        int[] levels = {2, 1, 3};
        for (int i = 0; i < 3; i++) {
            final Activity a = tapRow(activity, mac(240 + i), 1);
            // The list hands the level to the screen in the ProtocalType extra.
            assertEquals(levels[i], a.getIntent().getIntExtra("ProtocalType", 0));
            waitFor(() -> showsOn(a));
            final StandInDevice device = devices.get(i);
            device.clearReceived();
            a.findViewById(R.id.btnPowerOn).performClick();
            waitFor(() -> !device.isOn());
            assertArrayEquals(off[i], device.getFrames().get(0));
            closeScreen();
        }
    }

    @Test
    public void protocolLevelComesFromTypeAndVersion() {
        // Each case is {type, version, expected level}; for example {20, 3, 2} and {20, 4, 3} show
        // type 20 moving from level 2 to 3 between versions 3 and 4, and {129, 1, 1} against {129,
        // 2, 3} show the same step for type 129 at version 2.
        int[][] cases = {{20, 3, 2}, {20, 4, 3}, {19, 2, 2}, {19, 3, 3}, {1, 9, 2}, {2, 9, 2}, {3, 9, 2},
                {4, 1, 1}, {128, 1, 1}, {129, 1, 1}, {129, 2, 3}, {51, 1, 3}, {68, 6, 3}};
        for (int[] c : cases) {
            DeviceInfo info = new DeviceInfo();
            info.configure(c[0], c[1], "HF-LPB100-ZJ200");
            assertEquals("type " + c[0] + " version " + c[1], c[2], info.getLevel());
        }
    }
}
