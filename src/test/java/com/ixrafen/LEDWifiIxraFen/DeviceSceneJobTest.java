/*
 * Drives the scene screen of one controller end to end under Robolectric, against a StandInDevice
 * answering at IP and, in two tests, a StandInCloud that relays to it. Each test starts the device
 * in setUp and reaches DeviceScene either through the launcher and device list or directly by
 * intent, then waits on polled conditions. It checks the result in the device's timer bytes, read
 * back through slot, and in the scene store read through TimerSceneDao. tearDown closes the
 * screens first, then the device manager and the cloud URL property, and stops the device last.
 */
package com.ixrafen.LEDWifiIxraFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.Common.UserSession;
import com.ixrafen.LEDWifiIxraFen.Model.DeviceAddress;
import com.ixrafen.LEDWifiIxraFen.View.Wheel.WheelView;
import com.ixrafen.LEDWifiIxraFen.cloud.CloudApi;
import com.ixrafen.LEDWifiIxraFen.data.GroupService;
import com.ixrafen.LEDWifiIxraFen.data.LedModes;
import com.ixrafen.LEDWifiIxraFen.data.TimerScene;
import com.ixrafen.LEDWifiIxraFen.data.TimerSceneDao;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.Callable;

import standin.StandInCloud;
import standin.StandInDevice;

/**
 * The scenes of a type-146 controller (stand-in 127.0.0.205), opened from the device list's
 * Local tab, and through the cloud (stand-in 127.0.0.206) from the Remote tab's intent.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSceneJobTest {
    /**
     * Address the StandInDevice listens on; the local screens get it as their address extra.
     */
    private static final String IP = "127.0.0.205";
    /**
     * Twelve hex digits given to the device and the cloud; the remote screen is opened by this
     * value rather than by IP.
     */
    private static final String MAC = "ACCF23000205";
    /**
     * Replaced inside the no-answer test when the device is restarted, so tearDown stops whichever
     * instance is current.
     */
    private StandInDevice tommox;
    private StandInCloud cloud;
    /**
     * Stays null unless the test went through openFromLocalTab; tearDown checks for null before
     * destroying it.
     */
    private ActivityController<DeviceListActivity> list;
    /**
     * Set by openFromLocalTab or open; the no-answer test nulls it after its own destroy so
     * tearDown does not destroy it twice.
     */
    private ActivityController<DeviceScene> sceneScreen;

    @Before
    public void setUp() throws Exception {
        // Started before any screen exists, so the first status and timer reads already find it
        // listening.
        tommox = StandInDevice.start(IP, 146, 6, MAC);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        PhoneHost.onWifi("HomeNet", "11:22:33:44:55:66", "127.0.0.1");
        PhoneHost.signed();
        CloudApi.loading = false;
        // a new process: the session singleton reads this app start's preferences
        Field prefs = UserSession.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        prefs.set(UserSession.getInstance(), PreferenceManager.getDefaultSharedPreferences(app));
    }

    @After
    public void tearDown() {
        if (sceneScreen != null) {
            sceneScreen.pause().stop().destroy();
        }
        if (list != null) {
            list.pause().stop().destroy();
        }
        if (DeviceManager.getInstance() != null) {
            DeviceManager.getInstance().clear();
        }
        // Cleared on every run, so a remote test cannot point a later local test at a cloud that
        // has already stopped.
        System.clearProperty("CLOUD_API_URL");
        if (cloud != null) {
            cloud.stop();
        }
        tommox.stop();
    }

    /**
     * Polls through PhoneHost for up to 20 seconds, because the screens load scenes and write
     * timers off the main thread.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        PhoneHost.waitFor(20000, condition);
    }

    /** Launcher -> scan -> device list -> tap on the controller in the Local tab -> its scenes. */
    private DeviceScene openFromLocalTab() throws Exception {
        // Stores one address under the network name "HomeNet", the same name PhoneHost.onWifi
        // reports, so the scan has exactly one device to list.
        LedModes.saveModeColors(RuntimeEnvironment.getApplication(),
                Collections.singletonList(DeviceAddress.parse(IP + "," + MAC + ",HF-LPB100-ZJ200")), "HomeNet");
        // Launches the app and takes the next activity it starts within 20 seconds; the device
        // list is then built from that intent, the way the launcher would open it.
        Intent next = PhoneHost.nextStarted(20000, PhoneHost.launch().get());
        list = Robolectric.buildActivity(DeviceListActivity.class, next).setup();
        final ListView local = (ListView) list.get().findViewById(R.id.framgent_local_listView1);
        // The adapter appears only after the scan finishes; a count of 1 means the saved
        // controller has been found.
        waitFor(() -> local.getAdapter() != null && local.getAdapter().getCount() == 1);
        // A row view is inflated on the spot and clicked, because Robolectric lays out no list
        // children by itself.
        local.getAdapter().getView(0, null, local).performClick();
        // The click only records the intent; the scene screen is built from it by hand in the next
        // steps, so it receives exactly the extras the list put in.
        Intent intent = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(DeviceScene.class.getName(), intent.getComponent().getClassName());
        sceneScreen = Robolectric.buildActivity(DeviceScene.class, intent).setup();
        return sceneScreen.get();
    }

    /**
     * Skips the list and fills in the extras the scene screen reads: remote flag, IP or MAC
     * address, and title.
     */
    private DeviceScene open(boolean remote, String address) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceScene.class);
        intent.putExtra("IsRemoteControl", remote);
        intent.putExtra("ipAddress", address);
        intent.putExtra("Title", "Hall");
        sceneScreen = Robolectric.buildActivity(DeviceScene.class, intent).setup();
        return sceneScreen.get();
    }

    /**
     * Null until the screen has finished loading, which is why the wait conditions check for null
     * first.
     */
    private static ListAdapter scenes(DeviceScene activity) {
        return ((ListView) activity.findViewById(R.id.activity_operation_listView1)).getAdapter();
    }

    /**
     * Matches on the stored scene name and returns null when the adapter is not set yet or no
     * scene has that name; the tests use the null to check deletes and renames.
     */
    private static TimerScene scene(DeviceScene activity, String name) {
        ListAdapter adapter = scenes(activity);
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (name.equals(((TimerScene) adapter.getItem(i)).getName())) {
                return (TimerScene) adapter.getItem(i);
            }
        }
        return null;
    }

    /**
     * Unlike scene, this matches on the name shown in the row's text view and needs the adapter to
     * be set already; it returns a freshly inflated row whose clicks reach the screen's listeners.
     */
    private static View row(DeviceScene activity, String name) {
        ListView listView = (ListView) activity.findViewById(R.id.activity_operation_listView1);
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            View v = listView.getAdapter().getView(i, null, listView);
            if (name.equals(((TextView) v.findViewById(R.id.uc_cell_devscene_tvName1)).getText().toString())) {
                return v;
            }
        }
        return null;
    }

    /** The device's timer slot i as "on/off hh:mm", or "unused". */
    private String slot(int i) {
        // Records are 14 bytes each, so slot 1 spans bytes 14 to 27: flag at 14, hour at 18,
        // minute at 19, on/off marker at 27.
        byte[] s = tommox.getTimerSlots();
        // Any first byte other than 0xF0 counts as an empty slot.
        if ((s[i * 14] & 0xFF) != 0xF0) {
            return "unused";
        }
        // Example: a marker of 0xF0 with hour 18 and minute 0 gives "on 18:00"; any other marker
        // gives "off".
        return ((s[i * 14 + 13] & 0xFF) == 0xF0 ? "on " : "off ") + String.format("%02d:%02d", s[i * 14 + 4], s[i * 14 + 5]);
    }

    /**
     * Returns the first shown AlertDialog that is still showing and whose message contains the
     * text; String.valueOf turns a missing message into "null" instead of throwing.
     */
    private static AlertDialog dialogWith(String message) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Dialogs that have already been dismissed stay in the shown list, so isShowing keeps
            // an answered confirmation from matching again.
            if (d instanceof AlertDialog && d.isShowing()
                    && String.valueOf(shadowOf((AlertDialog) d).getMessage()).contains(message)) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    /**
     * Works on the most recent popup only, so it must be called right after the tap that opens the
     * sheet.
     */
    private static void pick(int position) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView sheet = (ListView) popup.getContentView().findViewById(R.id.lstView);
        // On a scene row's sheet, position 1 leads to the delete confirmation and position 0 to
        // the editor; on the editor's icon sheet, position 0 starts the gallery pick.
        sheet.performItemClick(sheet.getAdapter().getView(position, null, sheet), position, position);
        // Runs the work the item click posted to the main thread before the test looks for the
        // dialog or intent it produces.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void localScenesSeedDefaultsEnableWriteTimersDeleteAndCreate() throws Exception {
        final DeviceScene activity = openFromLocalTab();
        // five default scenes with their icons on first use
        waitFor(() -> scenes(activity) != null && scenes(activity).getCount() == 5);
        assertEquals(5, new TimerSceneDao(activity).getAllScenes().size());
        File pictures = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        final String cook = activity.getString(R.string.scene_cook);
        // Each seeded scene's icon is written under the pictures folder, in a file named by the
        // scene's uniId.
        assertTrue(new File(pictures, scene(activity, cook).getUniId()).length() > 0);
        assertFalse(scene(activity, cook).isEnabled());

        // enabling a scene writes its on/off timer pair, and the reload shows it enabled
        row(activity, cook).findViewById(R.id.uc_cell_devscene_imageViewPower1).performClick();
        waitFor(() -> scene(activity, cook) != null && scene(activity, cook).isEnabled());
        // One scene uses two slots: slot 0 holds its start as an "on" timer and slot 1 its end as
        // an "off" timer.
        assertEquals("on 18:00", slot(0));
        assertEquals("off 19:00", slot(1));
        assertEquals("unused", slot(2));

        // delete asks first; "No" keeps the scene, "Yes" removes another scene than the one that is on
        final String air = activity.getString(R.string.scene_air);
        // The row tap opens the action sheet, and pick(1) in the next line chooses delete.
        row(activity, air).performClick();
        pick(1);
        AlertDialog confirm = dialogWith(activity.getString(R.string.time_delete_confirm));
        // Answering "No" must leave both the list and the store unchanged.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(scene(activity, air));
        row(activity, air).performClick();
        pick(1);
        // Confirming deletes a scene that is not enabled, so the timers written for the cook scene
        // must still be there afterwards.
        dialogWith(activity.getString(R.string.time_delete_confirm)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, scene(activity, air));
        // The reload is finished once the list holds four rows and the latest dialog, its progress
        // dialog, has closed.
        waitFor(() -> scenes(activity).getCount() == 4 && ShadowDialog.getLatestDialog() != null
                && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(4, new TimerSceneDao(activity).getAllScenes().size());
        // the device's timers still hold the scene that is on
        assertEquals("on 18:00", slot(0));
        assertEquals("off 19:00", slot(1));

        // disabling it clears the timers
        row(activity, cook).findViewById(R.id.uc_cell_devscene_imageViewPower1).performClick();
        waitFor(() -> scene(activity, cook) != null && !scene(activity, cook).isEnabled());
        assertEquals("unused", slot(0));

        // "+" opens the editor; a scene needs a time; the saved one is listed and stored
        activity.findViewById(R.id.activity_operation_imageViewAdd).performClick();
        // Captures the editor intent the "+" button started for a result, so that intent can both
        // build the editor and carry its result back.
        ShadowActivityResult started = new ShadowActivityResult(activity);
        assertEquals(EditSceneForTommox.class.getName(), started.intent.getComponent().getClassName());
        // The editor intent carries no scene, so the editor opens empty.
        EditSceneForTommox edit = Robolectric.buildActivity(EditSceneForTommox.class, started.intent).setup().get();
        // Confirming with no time set shows the input-time toast and keeps the editor open.
        edit.findViewById(R.id.activity_tommox_scene_edit_edit_btnConfirm).performClick();
        assertEquals(edit.getString(R.string.time_inputTime), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        edit.findViewById(R.id.activity_tommox_scene_edit_edit_imageView1).performClick();
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) picker.findViewById(R.id.wheelViewHour)).setCurrentItem(6);
        ((WheelView) picker.findViewById(R.id.wheelViewMins)).setCurrentItem(30);
        // Wheel items map straight to hour and minute, so items 6 and 30 give the start time
        // "06:30" checked below.
        picker.findViewById(R.id.btnConfirm).performClick();
        edit.findViewById(R.id.activity_tommox_scene_edit_edit_imageView2).performClick();
        picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) picker.findViewById(R.id.wheelViewHour)).setCurrentItem(7);
        ((WheelView) picker.findViewById(R.id.wheelViewMins)).setCurrentItem(15);
        picker.findViewById(R.id.btnConfirm).performClick();
        // Only the start time is read from the screen; the end time 07:15, from items 7 and 15, is
        // checked on the saved scene below.
        assertEquals("06:30", ((TextView) edit.findViewById(R.id.activity_tommox_scene_edit_edit_tvStartTimeNum)).getText().toString());
        ((EditText) edit.findViewById(R.id.activity_tommox_scene_edit_edit_txtDiyName)).setText("Wake up");
        // icon from the gallery
        edit.findViewById(R.id.activity_tommox_scene_edit_edit_icon).performClick();
        pick(0);
        Intent gallery = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // -1 is Activity.RESULT_OK; a 150 by 150 bitmap in the "data" extra stands in for the
        // picked image the editor then saves as the icon.
        shadowOf(edit).receiveResult(gallery, -1, new Intent().putExtra("data",
                Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
        edit.findViewById(R.id.activity_tommox_scene_edit_edit_btnConfirm).performClick();
        assertTrue(edit.isFinishing());
        // Robolectric does not route results between activities built separately, so the editor's
        // result code and intent are handed to the scene screen by hand.
        shadowOf(activity).receiveResult(started.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        TimerScene created = scene(activity, "Wake up");
        assertNotNull(created);
        // End hour and minute come from the second picker, 7 and 15.
        assertEquals(7, created.getEndHour());
        assertEquals(15, created.getEndMinute());
        assertEquals(5, new TimerSceneDao(activity).getAllScenes().size());
        assertTrue(new File(pictures, created.getUniId()).length() > 0);

        // edit: the editor opens with the scene; the renamed scene replaces it
        row(activity, "Wake up").performClick();
        // Position 0 on the row's sheet starts the editor on this scene for a result.
        pick(0);
        Intent editIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The default of true makes the assertion fail if the extra is missing, so it proves the
        // intent marks an edit rather than a create.
        assertFalse(editIntent.getBooleanExtra("isCreate", true));
        edit = Robolectric.buildActivity(EditSceneForTommox.class, editIntent).setup().get();
        assertEquals("07:15", ((TextView) edit.findViewById(R.id.activity_tommox_scene_edit_edit_tvEndTimeNum)).getText().toString());
        ((EditText) edit.findViewById(R.id.activity_tommox_scene_edit_edit_txtDiyName)).setText("Get up");
        edit.findViewById(R.id.activity_tommox_scene_edit_edit_btnConfirm).performClick();
        shadowOf(activity).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, scene(activity, "Wake up"));
        assertNotNull(scene(activity, "Get up"));
        assertEquals(5, scenes(activity).getCount());
        assertEquals(5, new TimerSceneDao(activity).getAllScenes().size());
        // The stored scene keeps its uniId after the edit, which shows the rename replaced the
        // scene instead of adding a new one.
        assertEquals("Get up", ((TimerScene) findById(new TimerSceneDao(activity), created.getUniId())).getName());
    }

    /**
     * Linear search of the store by uniId; returns null when no scene has that id.
     */
    private static Object findById(TimerSceneDao dao, String uniId) {
        for (Object o : dao.getAllScenes()) {
            if (uniId.equals(((TimerScene) o).getUniId())) {
                return o;
            }
        }
        return null;
    }

    /** The activity the screen started for a result. */
    private static final class ShadowActivityResult {
        /**
         * Taken once, at construction, from the next activity the screen started for a result.
         */
        final Intent intent;

        ShadowActivityResult(DeviceScene activity) {
            intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        }
    }

    @Test
    public void remoteScenesLoadAndWriteTimersThroughTheCloud() throws Exception {
        // The port argument is 0, and the test reads the cloud's actual address back through
        // getUrl.
        cloud = new StandInCloud("127.0.0.206", 0, null).start();
        cloud.addDevice(MAC, "HF-LPB100-ZJ200", IP, 5577);
        System.setProperty("CLOUD_API_URL", cloud.getUrl());
        // Logs in with this phone's id and "1" against the URL set in the previous line, so the
        // remote screen can reach the device through the cloud.
        CloudApi.login(UserSession.getInstance().getDeviceUniqueId(), "1");
        final DeviceScene activity = open(true, MAC);
        // The scenes are seeded just as in the local test, although the screen was opened by MAC
        // as a remote control.
        waitFor(() -> scenes(activity) != null && scenes(activity).getCount() == 5);
        final String light = activity.getString(R.string.scene_light);
        // The timers end up on the device itself, since slot reads the StandInDevice's bytes and
        // not the cloud's.
        row(activity, light).findViewById(R.id.uc_cell_devscene_imageViewPower1).performClick();
        waitFor(() -> scene(activity, light) != null && scene(activity, light).isEnabled());
        // This scene runs across midnight: on at 23:00 and off at 08:00 the next morning.
        assertEquals("on 23:00", slot(0));
        assertEquals("off 08:00", slot(1));
    }

    @Test
    public void aDeviceThatDoesNotAnswerIsReported() throws Exception {
        // local: the timers cannot be read; the retry dialog is shown
        tommox.stop();
        // The device was stopped just above, so the first timer read fails and the retry dialog is
        // expected.
        final DeviceScene local = open(false, IP);
        waitFor(() -> dialogWith(local.getString(R.string.TIMER_Load_timer_failed_try_again)) != null);
        // the device is back: "Yes" loads again
        tommox = StandInDevice.start(IP, 146, 6, MAC);
        dialogWith(local.getString(R.string.TIMER_Load_timer_failed_try_again))
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> scenes(local) != null && scenes(local).getCount() == 5);
        tommox.stop();
        // The local screen is closed here so that the remote screen opened below is the only one
        // on screen when dialogWith looks for the error.
        sceneScreen.pause().stop().destroy();
        sceneScreen = null;

        // remote: the cloud reports the device offline; the error is shown and closes the screen
        cloud = new StandInCloud("127.0.0.206", 0, null).start();
        cloud.addDevice(MAC, "HF-LPB100-ZJ200", IP, 5577);
        System.setProperty("CLOUD_API_URL", cloud.getUrl());
        CloudApi.login(UserSession.getInstance().getDeviceUniqueId(), "1");
        // The device is stopped by now, so the cloud has nothing online to relay to.
        final DeviceScene remote = open(true, MAC);
        // The error is matched on the "device offline" text; dismissing it with the positive
        // button must close the screen.
        waitFor(() -> dialogWith("device offline") != null);
        dialogWith("device offline").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // isFinishing reports that finish was called, which is how the test sees that the error
        // closed the screen.
        assertTrue(remote.isFinishing());
    }
}

