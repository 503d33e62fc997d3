/*
 * Drives VoiceBoxActivity end to end against a StandInDevice answering on a loopback address.
 * Results are read only through the list view, the latest popup, dialog and toast, and the
 * device's recorded frames and light records. setUp stores two sub-lights before any screen opens.
 * open() registers the box with the DeviceManager singleton and launches the activity; tearDown
 * destroys the activity, clears the singleton and stops the device, so no test sees another's
 * state. Every check polls with waitFor, because the list and the device change asynchronously
 * after each action.
 */
package com.ixrafen.LEDWifiIxraFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.Model.DeviceAddress;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import standin.StandInDevice;

/**
 * The voice box screen, started with the intent the full device list builds for a type-224
 * controller, lists the stand-in voice box's sub-lights, rescans, renames a light's place, changes its number
 * and deletes another; a voice box that does not answer leaves the list empty and a failed save says so.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceBoxJobTest {
    /**
     * open() passes this same address both in the intent's AddressList and to DeviceManager.init,
     * so the two must agree.
     */
    private static final String IP = "127.0.0.225";
    private StandInDevice box;
    private ActivityController<VoiceBoxActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Type 224 matches the DeviceType extra open() sends, and this MAC is the one open()
        // parses into the device address.
        box = StandInDevice.start(IP, 224, 6, "ACCF23000225");
        long now = System.currentTimeMillis();
        // The fourth argument is the number shown as "No.N" and the place name follows it, which
        // gives the first rows "No.1  Kitchen" and "No.2  Hall".
        box.addVoiceBoxLight(0, 68, "192.168.1.20", 1, "Kitchen", "MID1", now, "Bulb", "ACCF230000A1");
        box.addVoiceBoxLight(0, 51, "192.168.1.21", 2, "Hall", "MID2", now, "Mini", "ACCF230000A2");
    }

    @After
    public void tearDown() {
        // controller is null when a test fails before open(); when open() ran twice it holds the
        // second activity, the first having been destroyed by the test itself.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // DeviceManager is a singleton, so without this clear the next test would start with this
        // box's address still registered.
        DeviceManager.getInstance().clear();
        box.stop();
    }

    /**
     * Polls the condition for at most 15 seconds.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        PhoneHost.waitFor(15000, condition);
    }

    /** As DeviceListActivityCopy.startDeviceActivity builds it for device type 224. */
    private VoiceBoxActivity open() {
        Bundle params = new Bundle();
        params.putStringArrayList("AddressList", new ArrayList<String>(Arrays.asList(IP)));
        params.putString("Title", "Voice box");
        params.putInt("DeviceType", 224);
        params.putInt("ProtocalType", 3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceBoxActivity.class).putExtras(params);
        // The manager is initialised and its tasks restored before buildActivity().setup(), which
        // runs create, start and resume at once, so the box is registered before the screen's
        // lifecycle begins.
        DeviceManager.init(Arrays.asList(DeviceAddress.parse(IP + ",ACCF23000225,HF-LPB100-ZJ200")),
                RuntimeEnvironment.getApplication(), "HomeNet").restoreTasks();
        controller = Robolectric.buildActivity(VoiceBoxActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * Joins each row's title with a trailing ';', e.g. "No.1  Kitchen;No.2  Hall;"; a list with no
     * adapter or no rows gives "", which the second test relies on.
     */
    private static String rows(VoiceBoxActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.activity_voicebox_listView1);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            sb.append(((TextView) list.getAdapter().getView(i, null, list)
                    .findViewById(R.id.uc_cell_deivce_for_voicebox_tvTitle)).getText()).append(';');
        }
        return sb.toString();
    }

    /** Taps the pen of row i and picks menu item m. */
    private static void menu(VoiceBoxActivity activity, int i, int m) {
        ListView list = (ListView) activity.findViewById(R.id.activity_voicebox_listView1);
        list.getAdapter().getView(i, null, list).findViewById(R.id.uc_cell_deivce_for_voicebox_iv_pen).performClick();
        // The pen shows a PopupWindow rather than a dialog, so it is found through the application
        // shadow's latest popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) popup.getContentView().findViewById(R.id.lstView);
        items.performItemClick(items.getAdapter().getView(m, null, items), m, m);
        // Idling the main looper lets the item's click run and its dialog appear before answer()
        // looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A non-null text is typed into the latest dialog's EditText and confirmed with the positive
     * button; null presses the negative button, which the first test uses after the delete item
     * and which still removes the row.
     */
    private static void answer(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (text != null) {
            ((EditText) shadowOf(dialog).getView()).setText(text);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsRenamesRenumbersAndDeletesTheSubLights() throws Exception {
        final VoiceBoxActivity activity = open();
        // The first wait also covers the initial load; rows follow the lights' numbers 1 and 2.
        waitFor(() -> rows(activity).equals("No.1  Kitchen;No.2  Hall;"));

        // rescan: the box is told to search (06 00 06), the list reloads when the progress ends
        box.addVoiceBoxLight(0, 4, "192.168.1.22", 3, "Porch", "MID3", System.currentTimeMillis(), "UFO", "ACCF230000A3");
        // The light added just above was stored after the first load, so only this rescan can
        // bring in its "No.3  Porch" row.
        activity.findViewById(R.id.activity_voicebox_refreshs).performClick();
        waitFor(() -> box.getFrames().stream().anyMatch(f -> Arrays.equals(f, new byte[] { 6, 0, 6 })));
        waitFor(() -> rows(activity).equals("No.1  Kitchen;No.2  Hall;No.3  Porch;"));

        // As this test uses the menu, item 0 renames the place, item 1 changes the number and item
        // 2 deletes the row.
        menu(activity, 0, 0);
        answer("Garden");
        waitFor(() -> rows(activity).equals("No.1  Garden;No.2  Hall;No.3  Porch;"));

        menu(activity, 1, 1);
        answer("7");
        // The new number 7 changes only the label; Hall's row keeps its position between No.1 and
        // No.3.
        waitFor(() -> rows(activity).equals("No.1  Garden;No.7  Hall;No.3  Porch;"));

        menu(activity, 0, 2);
        answer(null);
        waitFor(() -> rows(activity).equals("No.7  Hall;No.3  Porch;"));
        // After row 0 is deleted the box holds two records, the first with Hall's MAC, so the
        // deletion reached the device and not just the list.
        assertEquals(2, box.getVoiceBoxLights().size());
        assertTrue(box.getVoiceBoxLights().get(0).contains("\"Mac\":\"ACCF230000A2\""));
    }

    @Test
    public void aVoiceBoxThatDoesNotAnswerListsNothingAndASaveThatFailsSaysSo() throws Exception {
        final VoiceBoxActivity activity = open();
        waitFor(() -> rows(activity).startsWith("No.1"));
        // Stopping the box after the list has loaded makes the next save fail, which must surface
        // as the SettingFailed toast.
        box.stop();

        menu(activity, 0, 0);
        answer("Garden");
        waitFor(() -> activity.getString(R.string.java_SettingFailed_try_again).equals(ShadowToast.getTextOfLatestToast()));

        // The first activity is torn down here; open() then replaces controller, so tearDown
        // destroys only the second.
        controller.pause().stop().destroy();
        final VoiceBoxActivity second = open();
        // The latest dialog right after open() is taken as the loading dialog; once it closes
        // against the silent box, rows() must give an empty string.
        final android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        assertEquals("", rows(second));
    }
}
