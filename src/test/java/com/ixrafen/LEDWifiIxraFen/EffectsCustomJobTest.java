/*
 * Runs built-in effects and custom colour modes end to end, with LED control screens talking to
 * StandInDevice controllers either directly on the LAN or through a StandInCloud. Each test starts
 * its devices with local or remote, then opens a tab screen with open, which fills in the same
 * type and level extras the device list would. It picks a fragment with tab and checks the bytes
 * each device received, using the frame helpers that filter by opcode (the first byte). Every
 * device and screen is recorded in the two lists so tearDown can close the screens before stopping
 * the devices.
 */
package com.ixrafen.LEDWifiIxraFen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixrafen.LEDWifiIxraFen.Common.App;
import com.ixrafen.LEDWifiIxraFen.Common.UserSession;
import com.ixrafen.LEDWifiIxraFen.Model.DeviceAddress;
import com.ixrafen.LEDWifiIxraFen.View.Color16View;
import com.ixrafen.LEDWifiIxraFen.View.HSVValueSlider;
import com.ixrafen.LEDWifiIxraFen.b.command.ChecksumCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.cloud.CloudApi;
import com.ixrafen.LEDWifiIxraFen.cloud.model.DeviceRecord;
import com.ixrafen.LEDWifiIxraFen.data.LedModes;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandInCloud;
import standin.StandInDevice;

/**
 * Built-in effects (mode wheel, strip tiles) and custom modes (list, apply, delete, editor with
 * live preview and save), on stand-in controllers at 127.0.1.1-9 and .19 and the stand-in
 * cloud at 127.0.1.20. Screens are opened with the extras DeviceListActivityCopy gives them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TabControlScreenTest.RealTabHost.class, TabControlScreenTest.RealTabSpec.class})
public class EffectsCustomJobTest {
    // Only one cloud is started per test; remote stores it in the cloud field so tearDown can stop
    // it.
    static final String CLOUD_HOST = "127.0.1.20";
    // Every device started by local or remote, in start order; tearDown stops each one.
    final List<StandInDevice> devices = new ArrayList<StandInDevice>();
    // Controllers in creation order, so the tab screen opened first sits at index 0 and the job-26
    // test restarts it from there.
    final List<ActivityController<?>> screens = new ArrayList<ActivityController<?>>();
    StandInCloud cloud;

    @Before
    public void setUp() {
        PhoneHost.signed();
        CloudApi.loading = false;
    }

    @After
    public void tearDown() {
        // Screens are destroyed before the device manager is cleared and the devices are stopped.
        for (ActivityController<?> c : screens) {
            c.pause().stop().destroy();
        }
        if (DeviceManager.getInstance() != null) {
            DeviceManager.getInstance().clear();
        }
        System.clearProperty("CLOUD_API_URL");
        if (cloud != null) {
            cloud.stop();
        }
        for (StandInDevice d : devices) {
            d.stop();
        }
    }

    // Polls for up to 15 seconds.
    static void waitFor(Callable<Boolean> condition) throws Exception {
        PhoneHost.waitFor(15000, condition);
    }

    static String mac(String ip) {
        return String.format("ACCF2301%04X", Integer.parseInt(ip.substring(ip.lastIndexOf('.') + 1)));
    }

    /** A stand-in on the LAN, connected by the device manager as the device list connects it. */
    StandInDevice local(String ip, int type, int version) throws Exception {
        // Each address gets its own MAC, so devices started in the same test never share one.
        StandInDevice d = StandInDevice.start(ip, type, version, mac(ip));
        devices.add(d);
        List<DeviceAddress> list = new ArrayList<DeviceAddress>();
        list.add(DeviceAddress.parse(ip + "," + mac(ip) + ",HF-LPB100-ZJ200"));
        // Re-initialises the manager with a list holding only this device, so any device an
        // earlier local call added drops out of the manager's list.
        DeviceManager m = DeviceManager.init(list, RuntimeEnvironment.getApplication(), "HomeNet");
        // Starts the manager's connection work, the step the device list would otherwise perform.
        m.restoreTasks();
        final DeviceInfo info = m.findDeviceByName(ip);
        // Blocks until the manager's record for this IP has its timeout field at 1; the later
        // getMode and getLevel reads depend on that status.
        waitFor(() -> info.timeout == 1);
        return d;
    }

    /** A stand-in reached only through the stand-in cloud, with this phone logged in. */
    StandInDevice remote(String ip, int type, int version) throws Exception {
        StandInDevice d = StandInDevice.start(ip, type, version, mac(ip));
        devices.add(d);
        // Starts a new cloud and stores it in the single cloud field.
        cloud = new StandInCloud(CLOUD_HOST, 0, null).start();
        cloud.addDevice(mac(ip), "HF-LPB100-ZJ200", ip, 5577);
        // Links the device to this phone's id in the cloud, so the cloud's online device list
        // includes it after login.
        cloud.authorise(mac(ip), UserSession.getInstance().getDeviceUniqueId());
        // The cloud client picks up its base URL from this property; tearDown clears it again.
        System.setProperty("CLOUD_API_URL", cloud.getUrl());
        // Leaves the manager with no LAN devices, so commands can only reach this device through
        // the cloud.
        DeviceManager.init(new ArrayList<DeviceAddress>(), RuntimeEnvironment.getApplication(), "HomeNet");
        // A code of 0 means the login succeeded; anything else fails the test here instead of
        // later at the screen.
        assertEquals(0, CloudApi.login(UserSession.getInstance().getDeviceUniqueId(), App.getInstance().versionName).getCode());
        // Set back to false after the cloud call, the same state setUp leaves it in.
        CloudApi.loading = false;
        return d;
    }

    /** The screen DeviceListActivityCopy opens: by IP with the device's level, or by MAC through the cloud. */
    <T extends Activity> T open(Class<T> screen, String ip, int type, boolean viaCloud) throws Exception {
        // Same extras the device list gives a screen: a single-item address list holding either
        // the IP or the MAC, plus the title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        ArrayList<String> addresses = new ArrayList<String>();
        addresses.add(viaCloud ? mac(ip) : ip);
        intent.putStringArrayListExtra("AddressList", addresses);
        intent.putExtra("Title", "Lamp");
        // the type is the one the stand-in reports: in its status locally, in the cloud's device list remotely
        int reported = -1;
        if (viaCloud) {
            // Looks the device up by MAC in the cloud's online list and takes its type, firmware
            // number and module into a fresh DeviceInfo, so mode and level come from the same code
            // the local path uses.
            for (Object o : (ArrayList<?>) CloudApi.getOnlineDevices().getData()) {
                DeviceRecord record = (DeviceRecord) o;
                if (record.macAddress.equals(mac(ip))) {
                    DeviceInfo info = new DeviceInfo();
                    // Configured from the cloud record's device type, firmware number and module
                    // id.
                    info.configure(record.deviceType, record.ledVersionNum, record.moduleId);
                    reported = info.getMode();
                    intent.putExtra("ProtocalType", info.getLevel());
                }
            }
            CloudApi.loading = false;
            intent.putExtra("IsRemoteControl", true);
        } else {
            // Locally the level comes from the manager's record, filled in from the device's
            // status by local().
            DeviceInfo info = DeviceManager.getInstance().findDeviceByName(ip);
            reported = info.getMode();
            intent.putExtra("ProtocalType", info.getLevel());
        }
        // Checks that the type the device reported matches the type the test asked for, before the
        // screen relies on it.
        assertEquals(type, reported);
        intent.putExtra("DeviceType", reported);
        return start(screen, intent);
    }

    <T extends Activity> T start(Class<T> screen, Intent intent) throws Exception {
        // setup() runs the activity's lifecycle up to resume, so the screen begins loading as soon
        // as it is built.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        screens.add(c);
        final T activity = c.get();
        // Tab screens show a progress dialog while they read the device; waiting for it to close
        // keeps that read's frames apart from the ones the test triggers.
        if (activity instanceof LEDControlTabFragmentActivityBase) {
            waitFor(() -> !((LEDControlTabFragmentActivityBase) activity).isProgressShowing());
        }
        return activity;
    }

    // selectTab only queues the fragment transaction; idling the main looper commits it so
    // findFragmentByTag can see the fragment.
    static <F extends Fragment> F tab(LEDControlTabFragmentActivityBase activity, String tag) {
        activity.selectTab(tag);
        // Runs posted main-thread work, including the fragment transaction.
        shadowOf(Looper.getMainLooper()).idle();
        return (F) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    // Searches from the newest frame back and returns the latest one whose first byte equals the
    // opcode, or null when there is none.
    static byte[] lastFrame(StandInDevice d, int opcode) {
        List<byte[]> frames = d.getFrames();
        for (int i = frames.size() - 1; i >= 0; i--) {
            if ((frames.get(i)[0] & 0xFF) == opcode) {
                return frames.get(i);
            }
        }
        return null;
    }

    // Waits until at least count frames with the opcode have arrived, then returns the latest of
    // them; count must include matching frames the device received earlier.
    static byte[] waitFrame(StandInDevice d, int opcode, int count) throws Exception {
        waitFor(() -> frames(d, opcode) >= count);
        return lastFrame(d, opcode);
    }

    // Counts received frames whose first byte equals the opcode.
    static int frames(StandInDevice d, int opcode) {
        int n = 0;
        for (byte[] f : d.getFrames()) {
            n += (f[0] & 0xFF) == opcode ? 1 : 0;
        }
        return n;
    }

    // ---- job 25 ----

    @Test
    public void job25StripTileAndModeWheelRunBuiltInEffects() throws Exception {
        StandInDevice strip = local("127.0.1.1", 129, 6);
        TabStripActivity screen = open(TabStripActivity.class, "127.0.1.1", 129, false);
        LEDStripFragment tiles = tab(screen, "TAB_RGB_FUNCTIONS");

        // tile row 3, column 2 runs effect 46 at full speed
        tiles.getView().findViewById(R.id.layoutstrip_3_2).performClick();
        byte[] frame = waitFrame(strip, 0x61, 1);
        // The last byte is the sum of the bytes before it, 0x61 + 46 + 0 + 0x0F = 158, cast to a
        // byte.
        assertArrayEquals(new byte[] {0x61, 46, 0, 0x0F, (byte) (0x61 + 46 + 0x0F)}, frame);
        waitFor(() -> strip.getMode() == 46);
    }

    @Test
    public void modeWheelNextSendsTheNextEffectAtTheBarSpeed() throws Exception {
        StandInDevice mini = local("127.0.1.2", 0x33, 6);
        TabRGBMiniActivity screen = open(TabRGBMiniActivity.class, "127.0.1.2", 0x33, false);
        LEDFunctionsFragment wheel = tab(screen, "TAB_RGB_FUNCTIONS");
        // The screen turns this bar position into the speed byte; the next effect must then arrive
        // with speed 16.
        wheel.speedSeekBar.setProgress(50);

        wheel.nextButton.performClick();

        // The label changes to the mode at index 1, the one after the first.
        assertEquals(((com.ixrafen.LEDWifiIxraFen.Model.TaggedValue) LedModes.getLocalizedModes(screen).get(1)).text, wheel.modelNameView.getText().toString());
        byte[] frame = waitFrame(mini, 0x61, 1);
        // Built with the same builder the screen uses, with flag false, because this device is
        // reached on the LAN.
        assertArrayEquals(LedCommandBuilder.getBuiltInModeCommand(0x26, (byte) 16, false), frame);
        waitFor(() -> mini.getMode() == 0x26 && mini.getSpeed() == 16);
        // the previous button wraps from the first mode to the last
        wheel.prevButton.performClick();
        // The first press goes back to index 0 and the second wraps around to the last mode, so
        // the third effect frame carries code 0x38.
        wheel.prevButton.performClick();
        assertEquals(0x38, waitFrame(mini, 0x61, 3)[1]);
    }

    /** Old strip firmware (version <= 2, still level 3) gets the checksum frame without flag; the cloud gets flag F0. */
    @Test
    public void stripEffectBuilderFollowsFirmwareAndCloud() throws Exception {
        // Firmware 2 on type 129, which the next line checks still counts as level 3.
        StandInDevice old = local("127.0.1.3", 129, 2);
        assertEquals(3, DeviceManager.getInstance().findDeviceByName("127.0.1.3").getLevel());
        TabStripActivity screen = open(TabStripActivity.class, "127.0.1.3", 129, false);
        LEDStripFragment tiles = tab(screen, "TAB_RGB_FUNCTIONS");
        tiles.getView().findViewById(R.id.layoutstrip_1_1).performClick();
        // This firmware gets the checksum builder's frame, which the length check below confirms
        // is 4 bytes long.
        assertArrayEquals(ChecksumCommandBuilder.getBuiltInModeCommand(37, (byte) 0), waitFrame(old, 0x61, 1));
        assertEquals(4, lastFrame(old, 0x61).length);

        // Calls DeviceManager.init again with an empty list, so the old strip drops out of the
        // manager's list before the cloud screen opens.
        StandInDevice far = remote("127.0.1.4", 129, 6);
        TabStripActivity remoteScreen = open(TabStripActivity.class, "127.0.1.4", 129, true);
        LEDStripFragment remoteTiles = tab(remoteScreen, "TAB_RGB_FUNCTIONS");
        remoteTiles.getView().findViewById(R.id.layoutstrip_5_4).performClick();
        // Flag true marks the cloud form of the frame; the device receives it relayed from the
        // cloud.
        assertArrayEquals(LedCommandBuilder.getBuiltInModeCommand(56, (byte) 0, true), waitFrame(far, 0x61, 1));
        waitFor(() -> !remoteScreen.isProgressShowing());
        waitFor(() -> far.getMode() == 56);
    }

    /** Through the cloud the wheel saves its mode with flag F0; the fishbowl (131) wheel holds its own 17 modes. */
    @Test
    public void modeWheelThroughTheCloudAndTheFishbowlModeList() throws Exception {
        StandInDevice far = remote("127.0.1.5", 68, 6);
        TabRGBWBlubActivity screen = open(TabRGBWBlubActivity.class, "127.0.1.5", 68, true);
        LEDFunctionsFragment wheel = tab(screen, "TAB_RGB_FUNCTIONS");
        wheel.speedSeekBar.setProgress(100);
        // a finger drags the wheel up a few items and lifts
        View w = wheel.pickWheel;
        // The three events share one down time; the finger drags from 80% to 20% of the view's
        // height within 60 ms and lifts.
        long t = android.os.SystemClock.uptimeMillis();
        w.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, w.getWidth() / 2f, w.getHeight() * 0.8f, 0));
        w.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, w.getWidth() / 2f, w.getHeight() * 0.2f, 0));
        w.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 60, android.view.MotionEvent.ACTION_UP, w.getWidth() / 2f, w.getHeight() * 0.2f, 0));
        // Any position past 0 proves the drag moved the wheel; the exact item depends on how far
        // the wheel flings.
        int picked = wheel.pickWheel.getCurrentItem();
        assertTrue(picked > 0);
        // The wheel item's code is what the frame must carry.
        int code = ((com.ixrafen.LEDWifiIxraFen.Model.TaggedValue) wheel.modelList.get(picked)).code;
        // Bar progress 100 shows up as speed byte 1 in the frame the wheel sends.
        assertArrayEquals(LedCommandBuilder.getBuiltInModeCommand(code, (byte) 1, true), waitFrame(far, 0x61, 1));
        waitFor(() -> far.getMode() == code);

        // The returned device is not kept, because this part only checks the fishbowl screen's own
        // list.
        local("127.0.1.6", 131, 6);
        TabNewFishbowlActivity bowl = open(TabNewFishbowlActivity.class, "127.0.1.6", 131, false);
        LEDFunctionsFragment bowlWheel = tab(bowl, "TAB_FISH_FUNCTIONS");
        // The fishbowl tab's wheel holds 17 modes and shows no speed bar.
        assertEquals(17, bowlWheel.modelList.size());
        assertEquals(View.GONE, bowlWheel.speedSeekBar.getVisibility());
    }

    /** A type-1 mini is level 2 whatever its firmware: effects and custom modes go as plain frames without checksum. */
    @Test
    public void levelTwoMiniGetsPlainEffectAndCustomFrames() throws Exception {
        // Firmware 6 would give another device type a higher level, but the next line checks that
        // type 1 still comes out as level 2.
        StandInDevice mini = local("127.0.1.19", 1, 6);
        assertEquals(2, DeviceManager.getInstance().findDeviceByName("127.0.1.19").getLevel());
        TabRGBMiniActivity screen = open(TabRGBMiniActivity.class, "127.0.1.19", 1, false);
        LEDFunctionsFragment wheel = tab(screen, "TAB_RGB_FUNCTIONS");
        // With the bar at 0, this screen's effect frame carries 31 as its third byte.
        wheel.speedSeekBar.setProgress(0);
        wheel.nextButton.performClick();
        // A plain 4-byte frame starting with 0xBB, where the level-3 mini test got the 0x61
        // builder frame for the same mode 0x26.
        assertArrayEquals(new byte[] {(byte) 0xBB, 0x26, 31, 0x44}, waitFrame(mini, 0xBB, 1));

        // Another tab of the same screen; the custom modes fragment starts the editor through a
        // plain startActivity.
        LEDCustomModeListFragment customs = tab(screen, "TAB_RGB_CUSTOMS");
        customs.addButton.performClick();
        CustomEditModeActivity editor = start(CustomEditModeActivity.class, shadowOf(screen).getNextStartedActivity());
        pickCellColour(editor.colorView, 0, Color.YELLOW);
        byte[] frame = waitFrame(mini, 0x99, 1);
        // The level-2 custom frame is 53 bytes long, starts with 0x99 and ends with 0x66.
        assertEquals(53, frame.length);
        // Yellow is FF FF 00 in cell 0, followed by 00 FF 00 in the next cell, the green every new
        // mode starts with.
        assertArrayEquals(new byte[] {(byte) 0x99, (byte) 0xFF, (byte) 0xFF, 0, 0, (byte) 0xFF, 0}, java.util.Arrays.copyOf(frame, 7));
        assertEquals(0x66, frame[52]);
    }

    // ---- job 26 ----

    static void pickCellColour(Color16View grid, int cell, int colour) {
        // Cells run four to a row, so cell 4 is row 1, column 0, and cell 15 is row 3, column 3.
        ViewGroup row = (ViewGroup) grid.getChildAt(cell / 4);
        row.getChildAt(cell % 4).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        ((HSVValueSlider) content.findViewById(R.id.uc_pop_seletor_color_HSVValueSlider)).setColor(colour, false);
        content.findViewById(R.id.uc_pop_seletor_color_btnConfirm).performClick();
    }

    @Test
    public void job26CustomModeIsPreviewedSavedListedAppliedAndDeleted() throws Exception {
        StandInDevice mini = local("127.0.1.7", 0x33, 6);
        TabRGBMiniActivity screen = open(TabRGBMiniActivity.class, "127.0.1.7", 0x33, false);
        LEDCustomModeListFragment customs = tab(screen, "TAB_RGB_CUSTOMS");
        // Custom modes stored by earlier screens in this run are counted, so the checks below are
        // relative to this number.
        int before = customs.listView.getAdapter().getCount();

        // Add opens the editor; a picked colour is previewed on the device at once
        customs.addButton.performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        // start waits only for tab screens, so the editor is returned as soon as it is set up.
        CustomEditModeActivity editor = start(CustomEditModeActivity.class, edit);
        editor.speedSeekBar.setProgress(11);
        // a new mode starts with red, green, blue, white; the jump transition is previewed at once
        editor.jumpRadio.setChecked(true);
        // Switching the radio sends a preview at once; in it, byte 17 is 1.
        assertEquals(1, waitFrame(mini, 0x51, 1)[17]);
        // so is the fifth cell, made magenta
        pickCellColour(editor.colorView, 4, Color.MAGENTA);
        // The second 0x51 frame is the preview sent after the magenta cell was confirmed.
        byte[] preview = waitFrame(mini, 0x51, 2);
        int[] colours = new int[16];
        // The four starting colours, then magenta, then eleven empty cells; together they must
        // rebuild the preview byte for byte.
        System.arraycopy(new int[] {Color.RED, Color.GREEN, Color.BLUE, Color.WHITE, Color.MAGENTA}, 0, colours, 0, 5);
        assertArrayEquals(LedCommandBuilder.getLedColorCommand(colours, new int[16], 11, LedModes.MODE_JUMP, false), preview);
        // The preview bytes from 17 onwards, which carry magenta's FF 00 FF.
        assertArrayEquals(new byte[] {(byte) 0xFF, 0, (byte) 0xFF, 0, 1, 2, 3, 0}, java.util.Arrays.copyOfRange(preview, 17, 25));
        // Ties byte 65 to the bar's progress of 11: 31 - 11 = 20.
        assertEquals(31 - 11, preview[65]);
        assertEquals(0x3B, preview[66]);
        assertEquals(0x0F, preview[68]);

        // Save stores it and closes; the list shows it when the tab comes back
        editor.nameEdit.setText("Sunset");
        editor.saveButton.performClick();
        assertTrue(editor.isFinishing());
        // Restarting the tab screen makes the list fragment reload, and the saved mode then
        // appears in it.
        screens.get(0).pause().stop().restart().resume();
        ListView list = customs.listView;
        assertEquals(before + 1, list.getAdapter().getCount());
        // The new mode is appended, so its row index equals the count before saving.
        int row = before;
        assertEquals("Sunset", customs.modeAdapter.getMode(row).getItemName());

        // a row tap applies the saved mode
        mini.clearReceived();
        list.performItemClick(null, row, row);
        // The applied mode must be byte for byte the preview the editor sent before saving.
        assertArrayEquals(preview, waitFrame(mini, 0x51, 1));
        waitFor(() -> mini.getMode() == 0x60);

        // the row's edit button opens the editor on the saved mode
        ViewGroup rowView = (ViewGroup) customs.modeAdapter.getView(row, null, list);
        // The edit button starts the editor on the saved mode; its name, speed, transition and
        // colours must come back unchanged.
        rowView.getChildAt(1).performClick();
        CustomEditModeActivity again = start(CustomEditModeActivity.class, shadowOf(screen).getNextStartedActivity());
        assertEquals("Sunset", again.nameEdit.getText().toString());
        assertEquals(11, again.speedSeekBar.getProgress());
        assertTrue(again.jumpRadio.isChecked());
        assertArrayEquals(colours, again.colorView.getColors());

        // the row's minus button deletes it from the list and the store
        rowView.getChildAt(2).performClick();
        // The minus button must shrink both the list and the stored modes back to their starting
        // counts.
        assertEquals(before, list.getAdapter().getCount());
        assertEquals(before, LedModes.loadAllCustomModes(screen).size());
    }

    /** UFO (type 4) firmware <= 2 gets the 69-byte checksum frame; through the cloud the flag is F0. */
    @Test
    public void customModeBuilderFollowsFirmwareAndCloud() throws Exception {
        CustomEditModeActivity editor;
        // Firmware 2 on type 4 selects the 69-byte checksum frame.
        StandInDevice ufo = local("127.0.1.8", 4, 2);
        TabRGBWUFOActivity screen = open(TabRGBWUFOActivity.class, "127.0.1.8", 4, false);
        LEDCustomModeListFragment customs = tab(screen, "TAB_RGB_CUSTOMS");
        customs.addButton.performClick();
        editor = start(CustomEditModeActivity.class, shadowOf(screen).getNextStartedActivity());
        pickCellColour(editor.colorView, 15, Color.BLUE);
        byte[] frame = waitFrame(ufo, 0x51, 1);
        int[] colours = editor.colorView.getColors();
        assertEquals(Color.BLUE, colours[15]);
        // Built from the editor's actual colours, with speed 10 and the gradual transition.
        assertArrayEquals(ChecksumCommandBuilder.getPixelColorCommand(colours, new int[16], 10, LedModes.MODE_GRADUAL), frame);
        assertEquals(69, frame.length);
        // Saves this mode into the shared store, so the remote mini's list below also shows it.
        editor.saveButton.performClick();

        // Calling remote here re-initialises the manager with no LAN devices, so the UFO above is
        // no longer in the manager's list.
        StandInDevice far = remote("127.0.1.9", 0x33, 6);
        TabRGBMiniActivity remoteScreen = open(TabRGBMiniActivity.class, "127.0.1.9", 0x33, true);
        LEDCustomModeListFragment remoteCustoms = tab(remoteScreen, "TAB_RGB_CUSTOMS");
        remoteCustoms.addButton.performClick();
        CustomEditModeActivity remoteEditor = start(CustomEditModeActivity.class, shadowOf(remoteScreen).getNextStartedActivity());
        // the editor previews nothing through the cloud; the row's play button applies the saved mode with flag F0
        pickCellColour(remoteEditor.colorView, 0, Color.GREEN);
        // The last row is the mode saved from the UFO editor; the green picked in the remote
        // editor was never saved.
        int last = remoteCustoms.modeAdapter.getCount() - 1;
        ViewGroup rowView = (ViewGroup) remoteCustoms.modeAdapter.getView(last, null, remoteCustoms.listView);
        // Child 3 is the row's play button.
        rowView.getChildAt(3).performClick();
        byte[] applied = waitFrame(far, 0x51, 1);
        // A single 0x51 frame proves the remote editor sent no preview.
        assertEquals(1, frames(far, 0x51));
        assertArrayEquals(LedCommandBuilder.getLedColorCommand(colours, new int[16], 10, LedModes.MODE_GRADUAL, true), applied);
        // Byte 68 carries 0xF0, the cloud flag of the frame.
        assertEquals((byte) 0xF0, applied[68]);
        waitFor(() -> !remoteScreen.isProgressShowing());
    }
}
