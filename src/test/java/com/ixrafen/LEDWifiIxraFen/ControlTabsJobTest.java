/*
 * Robolectric tests that drive the colour, white and CCT tabs of the LED control screens and check
 * the exact bytes each StandInDevice receives. Opening lists, tapping rows, closing screens and
 * cleanup are all borrowed from a ControlScreenOpenJobTest instance held in h, so its devices list
 * is the one every test indexes. Expected frames are built with frame, which appends a one-byte
 * sum, or raw, which appends nothing. received waits for the device's frames, returns the last one
 * and clears them, so each assertion sees only what the action just before it sent. The last test
 * skips the screens and calls the fragments' senders directly, using a table of device types and
 * versions.
 */
package com.ixrafen.LEDWifiIxraFen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.Common.UserSession;
import com.ixrafen.LEDWifiIxraFen.Model.DeviceAddress;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;
import java.util.List;

import standin.StandInDevice;

/**
 * Colour, white and CCT-preset tabs of screens opened from the full device list for
 * stand-ins on 127.0.0.240-249 (cloud 127.0.0.250); and which builder and flag byte each device
 * type and firmware version gets.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {TabControlScreenTest.RealTabHost.class, TabControlScreenTest.RealTabSpec.class})
public class ControlTabsJobTest {
    // Helper whose openList, tapRow and closeScreen build each screen; its tearDown is delegated
    // below so its cleanup runs after every test here.
    final ControlScreenOpenJobTest h = new ControlScreenOpenJobTest();
    // The same list object as h.devices; tests index it in the order of the type arrays they pass
    // to h.
    final List<StandInDevice> devices = h.devices;

    @After
    public void tearDown() {
        h.tearDown();
    }

    static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        ControlScreenOpenJobTest.waitFor(condition);
    }

    static String mac(int host) {
        return ControlScreenOpenJobTest.mac(host);
    }

    static boolean showsOn(android.app.Activity a) {
        return ControlScreenOpenJobTest.showsOn(a);
    }


    /** The frame with its checksum (sum of the bytes before it) appended. */
    static byte[] frame(int... bytes) {
        // One slot longer than the input to hold the checksum; each int is narrowed to a byte, so
        // only its low eight bits count.
        byte[] f = new byte[bytes.length + 1];
        int sum = 0;
        for (int i = 0; i < bytes.length; i++) {
            f[i] = (byte) bytes[i];
            // The sum runs over the full int values and is narrowed only at the end, e.g.
            // 0x31+0x80+0xFF+0x7F+0x0F = 0x23E, stored as the byte 0x3E.
            sum += bytes[i];
        }
        f[bytes.length] = (byte) sum;
        return f;
    }

    static byte[] raw(int... bytes) {
        // Same narrowing as frame but with no checksum, for frames the expected tables give
        // complete, such as those ending in 0xAA.
        byte[] f = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            f[i] = (byte) bytes[i];
        }
        return f;
    }

    static byte[] last(StandInDevice device) {
        // Returns null rather than throwing when nothing was received, so a missing frame shows up
        // as an assertArrayEquals mismatch.
        List<byte[]> frames = device.getFrames();
        return frames.isEmpty() ? null : frames.get(frames.size() - 1);
    }

    /** Waits until the stand-in got a frame after clearReceived, and returns the last. */
    static byte[] received(final StandInDevice device) throws Exception {
        waitFor(() -> !device.getFrames().isEmpty());
        // The pause lets frames after the first one arrive, so the value returned is the last of a
        // burst, such as a wheel touch sending repeatedly, not the first.
        Thread.sleep(100);
        byte[] f = last(device);
        // Clearing here makes the next received call wait for a fresh frame instead of returning
        // this one again.
        device.clearReceived();
        return f;
    }

    static Fragment tab(LEDControlTabFragmentActivityBase a, String tag) {
        // The tab switch commits its fragment through the main looper; idling it first lets
        // findFragmentByTag find the fragment.
        a.selectTab(tag);
        shadowOf(Looper.getMainLooper()).idle();
        return a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static void touch(View view, float x, float y) {
        // Only ACTION_DOWN is dispatched, with no move or up; the tests show this is enough for
        // the wheel to send the colour under (x, y) in the view's own coordinates.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    static View popup() {
        // Content of the most recently shown PopupWindow, such as the editors that long presses on
        // preset slots open.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void colourTabsSendTheWheelColourAndTheWarmBar() throws Exception {
        // openList takes device types and, in parallel, their versions: here types 4 and 68, both
        // version 6.
        DeviceListActivityCopy list = h.openList(new int[] {4, 68}, new int[] {6, 6});
        StandInDevice ufo = devices.get(0);
        StandInDevice bulb = devices.get(1);
        // The setColor arguments line up with getRgbwc: red, green, blue, warm, cool. The UFO
        // loads colour 0x80, 0, 0xFF with warm 0x40.
        ufo.setColor(0x80, 0, 0xFF, 0x40, 0);
        bulb.setColor(0xFF, 0, 0, 0, 0);

        final TabRGBWUFOActivity a = h.tapRow(list, mac(240), 1);
        final LEDRGBWBothFragment both = (LEDRGBWBothFragment) tab(a, "TAB_RGB_COLORS");
        // the loaded warm level 0x40 shows on the warm bar
        waitFor(() -> both.warmSeekBar.getProgress() == 25);
        // Warm 0x40 is 64, and 64*100/255 is 25.1, hence progress 25 once the loaded state is
        // shown; clearing afterwards drops whatever the device got before the slider change.
        ufo.clearReceived();
        // Progress 50 becomes warm 0x7F (127, half of 255 rounded down). It is sent together with
        // the colour the device reported, 0x80, 0, 0xFF.
        both.warmSeekBar.setProgress(50);
        // The send is triggered through the stop-tracking callback, as releasing the bar would.
        both.warmListener.onStopTrackingTouch(both.warmSeekBar);
        assertArrayEquals(frame(0x31, 0x80, 0, 0xFF, 0x7F, 0, 0x0F), received(ufo));
        // The UFO screen is closed before the next row is tapped on the same list.
        h.closeScreen();

        final TabRGBWBlubActivity b = h.tapRow(list, mac(241), 1);
        waitFor(() -> showsOn(b));
        LEDRGBFragment wheel = (LEDRGBFragment) tab(b, "TAB_RGB_COLORS");
        bulb.clearReceived();
        // The wheel has no size here until it is laid out; 300x300 puts its centre at (150, 150),
        // so the touch at (280, 150) lies 130 px to the right on the centre line.
        wheel.colorWheel.layout(0, 0, 300, 300);
        touch(wheel.colorWheel, 280, 150); // local mode sends while the finger moves
        byte[] sent = received(bulb);
        int[] rgbwc = bulb.getRgbwc();
        // The exact colour depends on how the wheel is drawn, so the expected frame is built from
        // what the device recorded; only warm 0, 0xF0 and 0x0F are fixed.
        assertArrayEquals(frame(0x31, rgbwc[0], rgbwc[1], rgbwc[2], 0, 0xF0, 0x0F), sent);
        // Guards against the frame and the record agreeing on black.
        assertTrue(rgbwc[0] + rgbwc[1] + rgbwc[2] > 0);

        // an empty DIY slot: long press picks a colour (white to start with), a tap then sends it
        wheel.getView().findViewById(R.id.layoutfish_cs2).performLongClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Dialog click handlers post to the main looper; idling applies them before the session
        // and the slot label are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // UserSession stores DIY colours by slot number; slot 2 is the layoutfish_cs2 slot
        // long-pressed above, and the picker's start colour is accepted unchanged.
        assertEquals(Color.WHITE, UserSession.getInstance().getRgbDiyColor(2));
        // The slot's hint text is hidden once the slot holds a colour.
        assertEquals(View.GONE, wheel.getView().findViewById(R.id.tvfish_cs2).getVisibility());
        wheel.getView().findViewById(R.id.layoutfish_cs2).performClick();
        // A plain tap on the filled slot sends its stored white as 0xFF, 0xFF, 0xFF with the same
        // trailing bytes as the wheel.
        assertArrayEquals(frame(0x31, 0xFF, 0xFF, 0xFF, 0, 0xF0, 0x0F), received(bulb));
        // the brightness bar scales that colour
        wheel.lightSeekBar.setProgress(50);
        // Half brightness of white gives about 0x7F per channel; the check accepts 0x7F or 0x80,
        // so either rounding passes, and the three channels must stay equal.
        wheel.lightListener.onStopTrackingTouch(wheel.lightSeekBar);
        byte[] half = received(bulb);
        assertTrue((half[1] & 0xFF) >= 0x7F && (half[1] & 0xFF) <= 0x80 && half[1] == half[2] && half[2] == half[3]);
        // This tab shows the bar's percentage without a percent sign, unlike the "50%" on the
        // white tabs.
        assertEquals("50", wheel.lightValueText.getText().toString());
    }

    @Test
    public void whiteTabsSendWarmCoolAndMixThroughTheCloud() throws Exception {
        // A list reached through the cloud, with a single device of type 34, so every frame below
        // goes through the cloud to the device.
        DeviceListActivityCopy list = h.openRemoteList(new int[] {34});
        StandInDevice cct = devices.get(0);
        // Only warm is set, at 0x80 (128, or 50% of 255 once rounded), which selects the warm tab
        // on opening and gives the "50%" label awaited below.
        cct.setColor(0, 0, 0, 0x80, 0);
        final TabCCTBlubActivity a = h.tapRow(list, mac(240), 3);
        // warm only: the warm tab opens at the loaded level
        waitFor(() -> showsOn(a) && "TAB_RGB_WARM".equals(a.tabHost.getCurrentTabTag()));
        final LEDWarmWhileFragment warm = (LEDWarmWhileFragment) a.getSupportFragmentManager().findFragmentByTag("TAB_RGB_WARM");
        waitFor(() -> "50%".equals(warm.lightValueText.getText().toString()));
        cct.clearReceived();

        // On the warm tab imgbtnWarm sends full warm, which for this type is 0xFF in the second
        // data byte.
        warm.getView().findViewById(R.id.imgbtnWarm).performClick();
        assertArrayEquals(frame(0x31, 0, 0xFF, 0, 0, 0, 0xF0), received(cct));
        // Each cloud send shows a progress indicator; the next button is used only after it has
        // closed, so sends go one at a time.
        waitFor(() -> !a.isProgressShowing());

        LEDCoolWhileFragment cool = (LEDCoolWhileFragment) tab(a, "TAB_CCT_COOL");
        // The cool tab reuses the id imgbtnWarm for its full-level button, which puts 0xFF in the
        // first data byte instead.
        cool.getView().findViewById(R.id.imgbtnWarm).performClick();
        assertArrayEquals(frame(0x31, 0xFF, 0, 0, 0, 0, 0xF0), received(cct));
        waitFor(() -> !a.isProgressShowing());
        // off: the shown level follows, and the cloud carries the one frame
        cool.getView().findViewById(R.id.imgbtnBlack).performClick();
        // The label already reads 0% when the click returns, before the frame is awaited.
        assertEquals("0%", cool.lightValue.getText().toString());
        assertArrayEquals(frame(0x31, 0, 0, 0, 0, 0, 0xF0), received(cct));
        waitFor(() -> !a.isProgressShowing());

        LEDCCT_BulbFragment mix = (LEDCCT_BulbFragment) tab(a, "TAB_CCT_CCT");
        // On the mix tab imgbtnBlack is the button that sends full warm; the device records it at
        // getRgbwc index 3.
        mix.getView().findViewById(R.id.imgbtnBlack).performClick();
        assertArrayEquals(frame(0x31, 0, 0xFF, 0, 0, 0, 0xF0), received(cct));
        assertEquals(0xFF, cct.getRgbwc()[3]);
    }

    @Test
    public void cctPresetsShortcutsAndCeilingProfiles() throws Exception {
        // Types 18 and 66, both version 6, become devices 0 and 1.
        DeviceListActivityCopy list = h.openList(new int[] {18, 66}, new int[] {6, 6});
        StandInDevice all = devices.get(0);
        StandInDevice ceiling = devices.get(1);
        // Only cool is set (0x40), which is why the cool tab and not the mix tab is current on
        // opening.
        all.setColor(0, 0, 0, 0, 0x40);
        final TabCCTALLActivity a = h.tapRow(list, mac(240), 1);
        // cool only: the cool tab opens
        waitFor(() -> showsOn(a) && "TAB_CCT_COOL".equals(a.tabHost.getCurrentTabTag()));
        LEDCCT_ALLShortcutFragment cct = (LEDCCT_ALLShortcutFragment) tab(a, "TAB_CCT_CCT");
        all.clearReceived();
        // The warm 100% preset puts 0xFF in the warm byte, which for type 18 is the second data
        // byte.
        cct.getView().findViewById(R.id.layoutcct_2_4).performClick(); // warm 100%
        assertArrayEquals(frame(0x31, 0, 0xFF, 0, 0, 0, 0x0F), received(all));

        // The long press opens the slot editor popup; its name, warm and cool are filled in and
        // confirmed before the slot is used.
        cct.getView().findViewById(R.id.layoutcct_cs1).performLongClick();
        View editor = popup();
        ((EditText) editor.findViewById(R.id.txtDiyName)).setText("Read");
        ((SeekBar) editor.findViewById(R.id.seekBarWarm)).setProgress(40);
        ((SeekBar) editor.findViewById(R.id.seekBarCool)).setProgress(20);
        editor.findViewById(R.id.btnConfirm).performClick();
        // The slot's label takes the editor's name as soon as Confirm is clicked.
        assertEquals("Read", cct.tvCs1.getText().toString());
        all.clearReceived();
        cct.getView().findViewById(R.id.layoutcct_cs1).performClick();
        // Warm 40% gives 0x66 (102, 40% of 255) in the warm byte and cool 20% gives 0x33 (51) in
        // the byte before it. This matches type 18's cool position in the last test.
        assertArrayEquals(frame(0x31, 0x33, 0x66, 0, 0, 0, 0x0F), received(all));
        h.closeScreen();

        // The ceiling device is opened from the same list after the first screen has closed.
        final TabCCTCeilingActivity c = h.tapRow(list, mac(241), 1);
        waitFor(() -> showsOn(c));
        LEDCCT_ProfilesLightFragment profiles = (LEDCCT_ProfilesLightFragment) tab(c, "TAB_CCT_Profiles");
        ceiling.clearReceived();
        profiles.cct2_2Layout.performClick(); // scene D3: 50/50 at 100%
        byte[] scene = received(ceiling);
        // Profile frames do not start with 0x31; only the lead byte 0x42 and the scene byte 0xD3
        // at index 3 are pinned.
        assertEquals(0x42, scene[0]);
        assertEquals((byte) 0xD3, scene[3]);

        // A long press on the custom profile slot opens its editor; the name and warm level are
        // set, and an icon is attached before Confirm.
        profiles.cctCs1Layout.performLongClick();
        View custom = popup();
        ((EditText) custom.findViewById(R.id.uc_pop_custom_cct_profileslight_txtDiyName)).setText("Film");
        ((SeekBar) custom.findViewById(R.id.uc_pop_custom_cct_profileslight_seekBarWarm)).setProgress(70);
        // icon: from the gallery, then cropped
        custom.findViewById(R.id.uc_pop_custom_cct_profileslight_icon).performClick();
        // The icon chooser is a second popup, so popup() now returns it while the editor stays
        // referenced as custom.
        popup().findViewById(R.id.uc_pop_custom_cct_icon_gallery).performClick();
        // The gallery pick is started for a result, and the test answers it itself with a media
        // content URI.
        Intent pick = shadowOf(c).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(c).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // Receiving the pick result starts a crop for the chosen image, which is answered with a
        // 20x20 green bitmap in its data extra.
        Intent crop = shadowOf(c).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap icon = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.GREEN);
        shadowOf(c).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", icon));
        // Confirm saves the slot: the name shows on cs1Label and the icon is written as indexed
        // bitmap 1 under the external Pictures directory.
        custom.findViewById(R.id.uc_pop_custom_cct_profileslight_btnConfirm).performClick();
        assertEquals("Film", profiles.cs1Label.getText().toString());
        Bitmap stored = UserSession.loadIndexedBitmap(1, c.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        // Sampling the centre pixel (10, 10) confirms the stored image is the cropped green one.
        assertEquals(Color.GREEN, stored.getPixel(10, 10));
        ceiling.clearReceived();
        profiles.cctCs1Layout.performClick();
        byte[] slot = received(ceiling);
        // A tap on the custom slot sends a frame led by 0x44; only its second byte, 0x97, is
        // pinned.
        assertEquals(0x44, slot[0]);
        assertEquals((byte) 0x97, slot[1]);
    }

    /** Type 21 sends its colour and warm/cool mix through the tab's queued sender (9-byte frames). */
    @Test
    public void rgbcwSingleSendsColourAndMixThroughItsQueue() throws Exception {
        // One device of type 21, on version 6.
        DeviceListActivityCopy list = h.openList(new int[] {21}, new int[] {6});
        StandInDevice single = devices.get(0);
        single.setColor(0xFF, 0, 0, 0, 0);
        // DIY slot 1 is set to green before the screen opens, so tapping layoutfish_cs1 sends 0,
        // 0xFF, 0.
        UserSession.getInstance().setRgbDiyColor(1, Color.GREEN);
        final TabRGBCWSingleActivity a = h.tapRow(list, mac(240), 1);
        waitFor(() -> showsOn(a));
        LEDRGBFragment colours = (LEDRGBFragment) tab(a, "TAB_RGB_COLORS");
        single.clearReceived();
        colours.getView().findViewById(R.id.layoutfish_cs1).performClick();
        // Eight data bytes: the colour, warm and cool at 0, then 0xF0 and 0x0F.
        assertArrayEquals(frame(0x31, 0, 0xFF, 0, 0, 0, 0xF0, 0x0F), received(single));

        // On this type's mix tab imgbtnWarm sends all cool: 0xFF in the cool byte, with 0x0F where
        // the colour frame had 0xF0.
        tab(a, "TAB_CCT_CCT").getView().findViewById(R.id.imgbtnWarm).performClick(); // all cool
        assertArrayEquals(frame(0x31, 0, 0, 0, 0, 0xFF, 0x0F, 0x0F), received(single));
        // getRgbwc index 4 is cool.
        assertEquals(0xFF, single.getRgbwc()[4]);
    }

    /** Each colour/white builder by device type and firmware version, as the stand-in receives it. */
    @Test
    public void colourAndWhiteFramesFollowTheDeviceTypeAndVersion() throws Exception {
        // The device only has to receive the frames; each row sets the fragment's own deviceType
        // and minVersion, so the row chooses the builder, not the type reported here.
        StandInDevice device = StandInDevice.start("127.0.0.249", 0x33, 6, mac(249));
        devices.add(device);
        // A DeviceManager holding just this address, so the fragments' sends can reach the device,
        // which is then looked up by its address string.
        DeviceManager manager = DeviceManager.init(Collections.singletonList(
                DeviceAddress.parse("127.0.0.249," + mac(249) + ",HF-LPB100-ZJ200")), RuntimeEnvironment.getApplication(), "HomeNet");
        manager.restoreTasks();
        final DeviceInfo info = manager.findDeviceByName("127.0.0.249");
        waitFor(() -> info.timeout == 1);
        String[] to = {"127.0.0.249"};
        device.clearReceived();

        // colour 10 20 30: {type, version} -> frame
        Object[][] colour = {
                {4, 2, frame(0x31, 0x10, 0x20, 0x30, 0, 0, 0)},
                {129, 6, frame(0x31, 0x10, 0x20, 0x30, 0, 0, 0x0F)},
                {68, 6, frame(0x31, 0x10, 0x20, 0x30, 0, 0xF0, 0x0F)},
                {20, 3, raw(0x56, 0x10, 0x20, 0x30, 0, 0xF0, 0xAA)},
                {1, 9, raw(0x56, 0x10, 0x20, 0x30, 0xAA)},
                {37, 6, frame(0x31, 0x10, 0x20, 0x30, 0, 0, 0xF0, 0x0F)},
                {131, 6, frame(0x31, 0x10, 0x20, 0x30, 0, 0, 0x5A, 0x0F)}};
        // Each row uses a new, unattached fragment with only deviceType, minVersion and addresses
        // set, so sendColor runs without any screen; 0x102030 splits into red 0x10, green 0x20 and
        // blue 0x30.
        for (Object[] c : colour) {
            LEDRGBFragment f = new LEDRGBFragment();
            f.deviceType = (Integer) c[0];
            f.minVersion = (Integer) c[1];
            f.addresses = to;
            f.sendColor(0x102030);
            // The message names the type so a failing row can be told apart; received clears the
            // device, so each row sees only its own frame.
            assertArrayEquals("colour, type " + c[0], (byte[]) c[2], received(device));
        }
        // warm white at half: 0x7F
        Object[][] warm = {
                {4, 2, frame(0x31, 0, 0, 0, 0x7F, 0, 0)},
                {51, 6, frame(0x31, 0, 0, 0, 0x7F, 0, 0x0F)},
                {84, 6, frame(0x31, 0, 0, 0, 0x7F, 0x0F, 0x0F)},
                {20, 3, raw(0x56, 0, 0, 0, 0x7F, 0x0F, 0xAA)},
                {19, 2, raw(0x56, 0x7F, 0, 0xAA)},
                {66, 6, frame(0x31, 0, 0x7F, 0, 0, 0, 0x0F)},
                {50, 6, frame(0x31, 0x7F, 0, 0, 0, 0, 0x0F)}};
        // Warm uses the same pattern: 0.5 of 255 gives 0x7F. Types 20 and 19 produce 0x56 frames
        // without a checksum, type 19's only four bytes long, and the warm byte moves with the
        // type: second data byte for 66, first for 50.
        for (Object[] c : warm) {
            LEDWarmWhileFragment f = new LEDWarmWhileFragment();
            f.deviceType = (Integer) c[0];
            f.minVersion = (Integer) c[1];
            f.addresses = to;
            // sendBrightness is static and takes the fragment, so the builder depends only on the
            // fields set above.
            LEDWarmWhileFragment.sendBrightness(f, 0.5F);
            assertArrayEquals("warm, type " + c[0], (byte[]) c[2], received(device));
        }
        // cool white at half
        Object[][] cool = {
                {19, 2, raw(0x56, 0, 0x7F, 0xAA)},
                {18, 6, frame(0x31, 0x7F, 0, 0, 0, 0, 0x0F)},
                {50, 6, frame(0x31, 0, 0x7F, 0, 0, 0, 0x0F)},
                {131, 6, frame(0x31, 0, 0, 0, 0x7F, 0, 0x0F, 0x0F)}};
        // Cool at half also gives 0x7F; for type 50 it lands in the second data byte, and type 131
        // uses the longer frame with eight bytes before the checksum.
        for (Object[] c : cool) {
            LEDCoolWhileFragment f = new LEDCoolWhileFragment();
            f.deviceType = (Integer) c[0];
            f.minVersion = (Integer) c[1];
            f.addresses = to;
            LEDCoolWhileFragment.sendBrightness(f, 0.5F);
            assertArrayEquals("cool, type " + c[0], (byte[]) c[2], received(device));
        }
    }
}
