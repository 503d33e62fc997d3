/*
 * Drives the aquarium, fishbowl, lamp-holder and single-channel brightness screens through their
 * widgets, then checks the exact byte frames that each StandInDevice receives, both locally and
 * through the cloud. Device start-up, screen opening, frame waits and teardown all come from one
 * EffectsCustomJobTest instance, whose setUp and tearDown run around every test. Each test creates
 * a device with a type and a firmware version and opens the matching activity with the same
 * address and type. It then finds the fragment by its tab tag, acts on a view and waits for a
 * frame with a given first byte. Local frames are compared with hand-built arrays closed by chk,
 * or with builder output. Cloud frames are compared with LedCommandBuilder output whose last
 * argument is true.
 */
package com.ixrafen.LEDWifiIxraFen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ixrafen.LEDWifiIxraFen.EffectsCustomJobTest.tab;
import static com.ixrafen.LEDWifiIxraFen.EffectsCustomJobTest.waitFor;
import static com.ixrafen.LEDWifiIxraFen.EffectsCustomJobTest.waitFrame;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.ixrafen.LEDWifiIxraFen.Common.UserSession;
import com.ixrafen.LEDWifiIxraFen.View.HSVColorFish;
import com.ixrafen.LEDWifiIxraFen.View.HSVValueSlider;
import com.ixrafen.LEDWifiIxraFen.b.command.ChecksumCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInDevice;

/**
 * Aquarium tiles and colour slots, fishbowl scenes, lamp-holder brightness and the
 * single-channel brightness screen, on stand-ins at 127.0.1.10-19 and the stand-in cloud at
 * 127.0.1.20; the screens open as DeviceListActivityCopy opens them (see EffectsCustomJobTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TabControlScreenTest.RealTabHost.class, TabControlScreenTest.RealTabSpec.class})
public class FishLampJobTest {
    // This instance is the whole fixture. Its setUp and tearDown must bracket every test, because
    // local, remote, open and the frame waits use the state they prepare and release.
    final EffectsCustomJobTest stands = new EffectsCustomJobTest();

    @Before
    public void setUp() {
        stands.setUp();
    }

    @After
    public void tearDown() {
        stands.tearDown();
    }

    // Sums the whole array through StandInDevice.chk. Callers build each frame with its last byte
    // still 0 and then store the result there, so that zero slot is part of the sum.
    static byte chk(byte[] f) {
        return StandInDevice.chk(f, f.length);
    }

    /** A finger lifted on the middle of scene sector 1..12 of the fishbowl wheel. */
    static void tapScene(HSVColorFish wheel, int scene) {
        // Sectors are 30 degrees wide and counted clockwise from the top, so the middle of sector
        // n is at (n-1)*30+15 degrees. Scene 3 gives 75 degrees.
        double angle = Math.toRadians((scene - 1) * 30 + 15);
        // A radius of a quarter of the shorter side keeps the point inside the wheel whatever the
        // view's aspect.
        float r = Math.min(wheel.getWidth(), wheel.getHeight()) / 4f;
        // x grows with sin and y shrinks with cos because screen y points down. For scene 3 the
        // point lies about 0.97 r right of the centre and 0.26 r above it.
        float x = wheel.getWidth() / 2f + (float) (r * Math.sin(angle));
        float y = wheel.getHeight() / 2f - (float) (r * Math.cos(angle));
        // DOWN and UP share one position and one downTime, with the UP 10 ms later, so the wheel
        // gets a tap and not a drag.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    // ---- job 27 ----

    @Test
    public void job27AquariumTilesAndSlotsAndFishbowlScenesReachTheDevice() throws Exception {
        // The type 128 and version 6 given to local must match the type passed to open, or the
        // screen would build frames for another device.
        StandInDevice fish = stands.local("127.0.1.10", 128, 6);
        TabFishActivity tank = stands.open(TabFishActivity.class, "127.0.1.10", 128, false);
        LEDFishFragment tiles = tab(tank, "TAB_Fish");
        tiles.getView().findViewById(R.id.layoutfish_3_2).performClick();
        // Tile 3_2 sends opcode 0x61 with mode 46, a zero byte, 0x0F and a plain byte sum: 0x61 +
        // 46 + 0x0F = 158, kept as a signed byte.
        assertArrayEquals(new byte[] {0x61, 46, 0, 0x0F, (byte) (0x61 + 46 + 0x0F)}, waitFrame(fish, 0x61, 1));
        // colour slot 2 holds green until the user picks another
        tiles.getView().findViewById(R.id.layoutfish_cs2).performClick();
        // Green is 255 in the second colour byte, then come two zero bytes and 0x0F, with the
        // checksum slot last.
        byte[] green = {0x31, 0, (byte) 0xFF, 0, 0, 0, 0x0F, 0};
        green[7] = chk(green);
        assertArrayEquals(green, waitFrame(fish, 0x31, 1));
        // Also waits until the device's stored colour shows green at 255, so the frame was applied
        // and not only received.
        waitFor(() -> fish.getRgbwc()[1] == 0xFF);

        StandInDevice bowl = stands.local("127.0.1.11", 131, 6);
        TabNewFishbowlActivity screen = stands.open(TabNewFishbowlActivity.class, "127.0.1.11", 131, false);
        LEDNewFishbowlFragment scenes = tab(screen, "TAB_FISH_Profiles");
        // scene 3 is red and white; the bar then dims it to 40 %
        tapScene(scenes.colorWheel, 3);
        // Byte 1 and byte 4 are 255, matching the red-and-white scene. The remaining bytes are
        // compared as literals.
        byte[] frame = {0x31, (byte) 0xFF, 0, 0, (byte) 0xFF, 0, 0x5A, 0x0F, 0};
        frame[8] = chk(frame);
        assertArrayEquals(frame, waitFrame(bowl, 0x31, 1));
        // 40 % of 255 is 102, which must arrive in the first colour byte of the second 0x31 frame.
        // The label shows the raw progress.
        scenes.lightSeekBar.setProgress(40);
        assertEquals("40", scenes.lightValueText.getText().toString());
        assertEquals(102, waitFrame(bowl, 0x31, 2)[1] & 0xFF);
        // scene 1 runs the colour-changing built-in mode
        tapScene(scenes.colorWheel, 1);
        // Scene 1 sends a 0x61 built-in mode frame, not a colour frame.
        assertArrayEquals(LedCommandBuilder.getBuiltInModeCommand(53, (byte) 1, false), waitFrame(bowl, 0x61, 1));
    }

    // Searches depth-first in pre-order and returns the first view of the type, the root included,
    // or null when nothing matches. The test uses it to reach the slider inside the picker dialog
    // without an id.
    static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * A long press on a colour slot edits it (the picker stores it for the slot); old aquarium
     * firmware (version 2, level 3) gets checksum frames without flag; through the cloud flag F0.
     */
    @Test
    public void aquariumSlotEditAndBuilderFollowingFirmwareAndCloud() throws Exception {
        // With firmware version 2 the frames come from ChecksumCommandBuilder, which takes no
        // cloud flag.
        StandInDevice old = stands.local("127.0.1.12", 128, 2);
        TabFishActivity tank = stands.open(TabFishActivity.class, "127.0.1.12", 128, false);
        LEDFishFragment tiles = tab(tank, "TAB_Fish");
        tiles.getView().findViewById(R.id.layoutfish_4_4).performClick();
        assertArrayEquals(ChecksumCommandBuilder.getBuiltInModeCommand(52, (byte) 0), waitFrame(old, 0x61, 1));
        // performLongClick returns true only when a long-click listener handled it, so this also
        // proves the slot has one.
        assertTrue(tiles.getView().findViewById(R.id.layoutfish_cs4).performLongClick());
        // The colour picker opened by the long press is the latest dialog shown.
        Dialog picker = ShadowDialog.getLatestDialog();
        // Cyan set on the slider is stored for slot 4 once OK is pressed, and is read back through
        // UserSession with white as the fallback.
        find(picker.getWindow().getDecorView(), HSVValueSlider.class).setColor(Color.CYAN, false);
        ((AlertDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Color.CYAN, UserSession.getInstance().getAquariumColor(4, Color.WHITE));
        // A plain click now sends the stored cyan as 0, 255, 255, with 0 in the last argument.
        tiles.getView().findViewById(R.id.layoutfish_cs4).performClick();
        assertArrayEquals(ChecksumCommandBuilder.getRgbCommand(0, 255, 255, 0), waitFrame(old, 0x31, 1));

        // remote routes this device through the cloud, and open's true argument makes the screen
        // send that way.
        StandInDevice far = stands.remote("127.0.1.13", 128, 6);
        TabFishActivity remoteTank = stands.open(TabFishActivity.class, "127.0.1.13", 128, true);
        LEDFishFragment remoteTiles = tab(remoteTank, "TAB_Fish");
        remoteTiles.getView().findViewById(R.id.layoutfish_1_1).performClick();
        assertArrayEquals(LedCommandBuilder.getBuiltInModeCommand(37, (byte) 0, true), waitFrame(far, 0x61, 1));
        // The slot click is made only after the progress indicator raised by the tile command has
        // closed.
        waitFor(() -> !remoteTank.isProgressShowing());
        remoteTiles.getView().findViewById(R.id.layoutfish_cs4).performClick();
        assertArrayEquals(LedCommandBuilder.getRgbSwitchCommand(0, 255, 255, 0, true), waitFrame(far, 0x31, 1));
    }

    // ---- job 28 ----

    @Test
    public void job28LampHolderShowsItsLevelAndThePlusButtonRaisesIt() throws Exception {
        // The red channel is set to 128 before the screen opens, so the level must come from the
        // device: 128 of 255 shows as 50%.
        StandInDevice lamp = stands.local("127.0.1.14", 160, 6);
        lamp.setColor(128, 0, 0, 0, 0);
        TabLampHolderActivity screen = stands.open(TabLampHolderActivity.class, "127.0.1.14", 160, false);
        LEDLampHolderFragment holder = tab(screen, "TAB_LampHolder");
        waitFor(() -> "50%".equals(holder.lightValueView.getText().toString()));

        // The plus button lives inside the seek-bar layout, so it is looked up from there.
        holder.lightSeekBar.findViewById(R.id.btnSpeedAdd).performClick();

        // One step up gives 51 %, and 51 % of 255 is 130.05, sent as 130 in the red byte.
        assertEquals("51%", holder.lightValueView.getText().toString());
        byte[] frame = {0x31, (byte) 130, 0, 0, 0, 0, 0, 0x0F, 0};
        frame[8] = chk(frame);
        assertArrayEquals(frame, waitFrame(lamp, 0x31, 1));
        waitFor(() -> lamp.getRgbwc()[0] == 130);
    }

    /** Through the cloud the lamp-holder level goes with flag F0 and is kept once the device acks it. */
    @Test
    public void lampHolderThroughTheCloudWaitsForTheAck() throws Exception {
        // Starts at 51 of 255, which the screen must show as 20%.
        StandInDevice far = stands.remote("127.0.1.15", 161, 6);
        far.setColor(51, 0, 0, 0, 0);
        TabLampHolderActivity screen = stands.open(TabLampHolderActivity.class, "127.0.1.15", 161, true);
        LEDLampHolderFragment holder = tab(screen, "TAB_LampHolder");
        waitFor(() -> "20%".equals(holder.lightValueView.getText().toString()));
        // One step down gives 19 %, which is 48.45 of 255 and is sent as 48.
        holder.lightSeekBar.findViewById(R.id.btnSpeedSub).performClick();
        assertArrayEquals(LedCommandBuilder.getSceneCommand((byte) 48, true), waitFrame(far, 0x31, 1));
        waitFor(() -> !screen.isProgressShowing());
        // The fragment holds 48 only once the progress indicator has closed, that is, after the
        // device's ack.
        assertEquals(48, holder.brightness);
    }

    /** Type 49 (level 3) puts the level in the warm byte of a colour frame; type 2 (level 2) sends 56 V AA; power through the cloud. */
    @Test
    public void singleChannelBrightnessShowsTheLevelAndSendsItByLevel() throws Exception {
        // Only the fourth colour byte is at 255, which the bar must show as progress 100.
        StandInDevice dimmer = stands.local("127.0.1.16", 49, 6);
        dimmer.setColor(0, 0, 0, 0xFF, 0);
        CtrlLEDBrightnessActivity screen = stands.open(CtrlLEDBrightnessActivity.class, "127.0.1.16", 49, false);
        waitFor(() -> screen.verticalSeekBar.getProgress() == 100);
        // setProgress does not call onStopTrackingTouch, so the listener registered on the bar is
        // read from its shadow and called by hand, as a finger lift would call it.
        SeekBar.OnSeekBarChangeListener slider = shadowOf(screen.verticalSeekBar).getOnSeekBarChangeListener();
        screen.verticalSeekBar.setProgress(50);
        slider.onStopTrackingTouch(screen.verticalSeekBar);
        assertTrue(screen.tvBrightness.getText().toString().endsWith(":50%"));
        // 50 % of 255 is 127.5, which arrives as 128 in the fourth colour byte.
        assertArrayEquals(LedCommandBuilder.getRgbSwitchCommand(0, 0, 0, 128, false), waitFrame(dimmer, 0x31, 1));
        waitFor(() -> dimmer.getRgbwc()[3] == 128);

        StandInDevice old = stands.local("127.0.1.17", 2, 6);
        // The device's level is checked before the screen opens, since the frame format depends on
        // it.
        assertEquals(2, DeviceManager.getInstance().findDeviceByName("127.0.1.17").getLevel());
        CtrlLEDBrightnessActivity level2 = stands.open(CtrlLEDBrightnessActivity.class, "127.0.1.17", 2, false);
        level2.verticalSeekBar.setProgress(20);
        shadowOf(level2.verticalSeekBar).getOnSeekBarChangeListener().onStopTrackingTouch(level2.verticalSeekBar);
        // 20 % of 255 is 51, sent between 0x56 and 0xAA as a three-byte frame.
        assertArrayEquals(new byte[] {0x56, 51, (byte) 0xAA}, waitFrame(old, 0x56, 1));
        assertEquals(View.VISIBLE, level2.findViewById(R.id.btnClock).getVisibility());

        // through the cloud the screen switches the dimmer off and shows it once the device acks
        StandInDevice far = stands.remote("127.0.1.18", 49, 6);
        CtrlLEDBrightnessActivity remoteScreen = stands.open(CtrlLEDBrightnessActivity.class, "127.0.1.18", 49, true);
        // Pressing the visible power-on button sends the power command with false, that is, off.
        remoteScreen.findViewById(R.id.btnPowerOn).performClick();
        assertArrayEquals(LedCommandBuilder.getPowerCommand(false, true), waitFrame(far, 0x71, 1));
        // The buttons swap only after the ack arrives, so the test waits for btnPowerOn to hide.
        waitFor(() -> remoteScreen.findViewById(R.id.btnPowerOn).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, remoteScreen.findViewById(R.id.btnPowerOff).getVisibility());
        assertTrue(!far.isOn());
    }
}
