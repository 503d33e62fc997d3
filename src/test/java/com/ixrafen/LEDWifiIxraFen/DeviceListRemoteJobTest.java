/*
 * Robolectric tests of the device list's cloud-facing parts: the Remote tab's listing, power
 * switch, rename, delete and refresh; cloud error messages; the User tab's feedback, help and
 * relation screens; and the update check with its download. Each test runs against a StandInDevice
 * of type 146 started in setUp. When a test calls startCloud, it also gets a StandInCloud whose
 * URL reaches the app through the CLOUD_API_URL system property. Static state that outlives a test
 * (CloudApi.loading, UpdateManager.versionUrl, the DeviceManager singleton, the system properties)
 * is reset in setUp or tearDown. Helpers find Remote-tab rows, alert dialogs and popup-sheet items
 * by content rather than by position.
 */
package com.ixrafen.LEDWifiIxraFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.all.utils.UpdateManager;
import com.ixrafen.LEDWifiIxraFen.Common.App;
import com.ixrafen.LEDWifiIxraFen.Common.UserSession;
import com.ixrafen.LEDWifiIxraFen.Model.DeviceAddress;
import com.ixrafen.LEDWifiIxraFen.cloud.CloudApi;
import com.ixrafen.LEDWifiIxraFen.data.GroupService;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

import standin.StandInCloud;
import standin.StandInDevice;

/**
 * The device list's Remote tab, User tab and update check, on a stand-in
 * controller of type 146 (127.0.0.200) and the stand-in cloud with its version server (127.0.0.201).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceListRemoteJobTest {
    /**
     * MAC belongs to the running device; MAC_OFF is registered only with the cloud, with no device
     * at its address, so it lists as offline.
     */
    private static final String MAC = "ACCF23000200";
    private static final String MAC_OFF = "ACCF23000202";
    private StandInDevice tommox;
    private StandInCloud cloud;
    /**
     * Kept so tearDown can pause, stop and destroy whatever list activity a test built; tests that
     * build a second list destroy the first and null this field before doing so.
     */
    private ActivityController<DeviceListActivity> list;

    @Before
    public void setUp() throws Exception {
        // Type 146, version 6; it runs for the whole test and is stopped last in tearDown.
        tommox = StandInDevice.start("127.0.0.200", 146, 6, MAC);
        // The phone appears on Wi-Fi network HomeNet and signed in; the same network name is
        // passed to DeviceManager.init and LedModes below.
        PhoneHost.onWifi("HomeNet", "11:22:33:44:55:66", "127.0.0.1");
        PhoneHost.signed();
        // Static fields survive between tests in one JVM, so the cloud loading flag and the
        // version URL are cleared before each test.
        CloudApi.loading = false;
        UpdateManager.versionUrl = null;
    }

    @After
    public void tearDown() {
        if (list != null) {
            // The activity goes first, so its callbacks stop before the DeviceManager, cloud and
            // device it talks to are torn down.
            list.pause().stop().destroy();
        }
        if (DeviceManager.getInstance() != null) {
            DeviceManager.getInstance().clear();
        }
        // Clearing the properties keeps later tests from reaching this test's cloud or package
        // address.
        System.clearProperty("CLOUD_API_URL");
        System.clearProperty("UPDATE_APK_URL");
        UpdateManager.versionUrl = null;
        if (cloud != null) {
            cloud.stop();
        }
        tommox.stop();
    }

    private void startCloud(String aesKey) throws Exception {
        // The third argument is the optional AES key: cloudErrorsAreShown passes one and then gets
        // its login refused, while the other tests pass null.
        cloud = new StandInCloud("127.0.0.201", 0, aesKey).start();
        // Registers MAC at the device's own address and port 5577, then authorises this phone's
        // unique id for it, which the Remote tab's listing of this device rests on.
        cloud.addDevice(MAC, "HF-LPB100-ZJ200", "127.0.0.200", 5577);
        cloud.authorise(MAC, UserSession.getInstance().getDeviceUniqueId());
        System.setProperty("CLOUD_API_URL", cloud.getUrl());
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // A 20-second ceiling on every wait, for round trips through the cloud.
        PhoneHost.waitFor(20000, condition);
    }

    /** Launcher -> scan -> device list, with the type-146 controller connected in the Local tab. */
    private DeviceListActivity launchToDeviceList() throws Exception {
        // The address is saved under the HomeNet network name set in setUp before the launcher
        // runs.
        LedModes.saveModeColors(RuntimeEnvironment.getApplication(),
                Collections.singletonList(DeviceAddress.parse("127.0.0.200," + MAC + ",HF-LPB100-ZJ200")), "HomeNet");
        // The launcher's next started intent, taken within 20 s, is used to build the device list
        // as the app would open it.
        Intent next = PhoneHost.nextStarted(20000, PhoneHost.launch().get());
        list = Robolectric.buildActivity(DeviceListActivity.class, next).setup();
        // The list counts as ready once GroupService has stored the connected device.
        waitFor(() -> GroupService.findDevice(MAC, RuntimeEnvironment.getApplication()) != null);
        return list.get();
    }

    /** The device list as StartActivity opens it with no controller found on the LAN. */
    private DeviceListActivity openDeviceList() {
        // An empty device manager, so the list starts with no LAN devices and the Remote tab
        // depends on the cloud and stored devices.
        DeviceManager.init(new ArrayList<DeviceAddress>(), RuntimeEnvironment.getApplication(), "HomeNet");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceListActivity.class);
        // The action marks the intent as coming from StartActivity, matching how that screen opens
        // the list.
        intent.setAction("FromStartActivity");
        list = Robolectric.buildActivity(DeviceListActivity.class, intent).setup();
        return list.get();
    }

    private static void showTab(DeviceListActivity activity, String tag) {
        ((FragmentTabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
        // Idling lets the tab's fragment attach before its views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A type-146 controller stored on this phone (its GroupDevice row), as a local connection leaves it. */
    private static void storeDevice(String mac, String name) {
        DeviceInfo info = new DeviceInfo();
        // Type 146 and version 6 with the same third string the cloud records use, so stored and
        // cloud entries describe the same kind of device.
        info.configure(146, 6, "HF-LPB100-ZJ200");
        info.setAddress(mac);
        GroupService.saveDevice(info, RuntimeEnvironment.getApplication());
        // The name stored here is what getSsid returns; the rename test later expects it replaced
        // by Kitchen.
        GroupService.setDeviceName(info, name, RuntimeEnvironment.getApplication());
    }

    /** The Remote tab's row for this MAC and its device, or null. */
    private static Object[] remoteRow(DeviceListActivity activity, String mac) {
        ListView listView = (ListView) activity.findViewById(R.id.framgent_remote_listView1);
        // Null when the Remote tab's list view is absent or has no adapter yet, so callers can
        // poll with it.
        ListAdapter adapter = listView == null ? null : listView.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            DeviceInfo device = (DeviceInfo) adapter.getItem(i);
            if (mac.equals(device.getAddress())) {
                // A fresh row view is built rather than the one on screen; the tests click it,
                // relying on the adapter to attach the row's listeners in getView, and each call
                // reflects the current data.
                return new Object[] { adapter.getView(i, null, listView), device };
            }
        }
        return null;
    }

    private static boolean stateKnown(DeviceListActivity activity, String mac) {
        Object[] row = remoteRow(activity, mac);
        // A non-null state means the row's on/off status has been filled in, which the tests poll
        // for.
        return row != null && ((DeviceInfo) row[1]).getState() != null;
    }

    private static AlertDialog dialogWith(String message) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // String.valueOf turns a missing message into the text "null" rather than throwing;
            // only dialogs still showing count, and the first match is returned.
            if (d instanceof AlertDialog && d.isShowing()
                    && String.valueOf(shadowOf((AlertDialog) d).getMessage()).contains(message)) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    private static void chooseInSheet(String item) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The action sheet is the latest popup window, and its list has the id lstView.
        ListView sheet = (ListView) popup.getContentView().findViewById(R.id.lstView);
        for (int i = 0; i < sheet.getAdapter().getCount(); i++) {
            View v = sheet.getAdapter().getView(i, null, sheet);
            ArrayList<View> found = new ArrayList<View>();
            // Items are matched by their shown text, here the localised Rename or delete string.
            v.findViewsWithText(found, item, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                // The click goes through the built view and the adapter's id for that position;
                // idling then lets the choice's dialog or request start.
                sheet.performItemClick(v, i, sheet.getItemIdAtPosition(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reaching this point means the sheet did not offer the item at all.
        fail("no " + item + " in the sheet");
    }

    @Test
    public void remoteTabListsTheCloudDeviceWithItsStateAndSwitchesItsPowerThroughTheCloud() throws Exception {
        // With a null key the cloud accepts the login.
        startCloud(null);
        DeviceListActivity activity = launchToDeviceList();
        showTab(activity, "TAB_REMOTE");

        // The status arrives asynchronously, so the row is polled until its state is set; the
        // device started on, and both the row and the device confirm it.
        waitFor(() -> stateKnown(activity, MAC));
        assertTrue(((DeviceInfo) remoteRow(activity, MAC)[1]).getState().getEnabled());
        assertTrue(tommox.isOn());

        ((View) remoteRow(activity, MAC)[0]).findViewById(R.id.uc_cell_localfragment_ivRemoteState).performClick();
        // The state icon's click switches the running device off through the cloud.
        waitFor(() -> !tommox.isOn());
        // the status is queried again through the cloud and shown off
        waitFor(() -> stateKnown(activity, MAC) && !((DeviceInfo) remoteRow(activity, MAC)[1]).getState().getEnabled());

        // a tap opens the device's scenes through the cloud
        ((View) remoteRow(activity, MAC)[0]).performClick();
        // The tapped row starts DeviceScene in remote mode, passing the MAC as the ipAddress
        // extra.
        Intent scenes = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceScene.class.getName(), scenes.getComponent().getClassName());
        assertTrue(scenes.getBooleanExtra("IsRemoteControl", false));
        assertEquals(MAC, scenes.getStringExtra("ipAddress"));

        activity.findViewById(R.id.framgent_remote_btn_Setting).performClick();
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void renameNeedsANameAndAnOfflineDeviceIsDeletedFromThisPhonesAuthorisations() throws Exception {
        startCloud(null);
        // MAC_OFF is registered and authorised at a different address where nothing runs.
        cloud.addDevice(MAC_OFF, "HF-LPB100-ZJ200", "127.0.0.202", 5577);
        cloud.authorise(MAC_OFF, UserSession.getInstance().getDeviceUniqueId());
        // Both devices are stored on the phone as a local connection leaves them, named Hall and
        // Porch.
        storeDevice(MAC, "Hall");
        storeDevice(MAC_OFF, "Porch");
        DeviceListActivity activity = openDeviceList();
        showTab(activity, "TAB_REMOTE");
        // Both rows must be present; the offline one is expected to carry timeout 4 instead of a
        // state.
        waitFor(() -> stateKnown(activity, MAC) && remoteRow(activity, MAC_OFF) != null);
        assertEquals(4, ((DeviceInfo) remoteRow(activity, MAC_OFF)[1]).timeout);

        // rename: an empty name is refused and asked again; a name is stored and shown
        ((View) remoteRow(activity, MAC)[0]).performLongClick();
        chooseInSheet(activity.getString(R.string.txt_Rename));
        AlertDialog input = dialogWith(activity.getString(R.string.LIST_Type_Device_rename));
        assertNotNull(input);
        // The dialog's custom view is the EditText for the name.
        EditText name = (EditText) shadowOf(input).getView();
        name.setText("");
        // Positive with an empty name shows the must-input toast and reopens the rename dialog,
        // which is looked up again rather than reused.
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.LIST_Type_Device_rename_mustInput), ShadowToast.getTextOfLatestToast());
        AlertDialog again = dialogWith(activity.getString(R.string.LIST_Type_Device_rename));
        assertNotNull(again);
        ((EditText) shadowOf(again).getView()).setText("Kitchen");
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The new name is stored as the device's ssid and shows in a freshly built row.
        assertEquals("Kitchen", GroupService.findDevice(MAC, activity).getSsid());
        assertEquals("Kitchen", ((TextView) ((View) remoteRow(activity, MAC)[0])
                .findViewById(R.id.uc_cell_localfragment_tvTitle)).getText().toString());

        // delete: offered for the offline device only; it removes this phone's authorisation
        assertEquals(1, cloud.getAuthorisations(MAC_OFF).size());
        ((View) remoteRow(activity, MAC_OFF)[0]).performLongClick();
        chooseInSheet(activity.getString(R.string.txt_delete));
        // Removal is asynchronous, so the cloud's authorisation list is polled until empty, while
        // the online device keeps its one authorisation.
        waitFor(() -> cloud.getAuthorisations(MAC_OFF).isEmpty());
        assertEquals(1, cloud.getAuthorisations(MAC).size());

        // refresh lists again from the cloud
        tommox.setOn(false);
        // The device was switched off directly, so a row showing off after Scan proves a fresh
        // query through the cloud.
        activity.findViewById(R.id.framgent_remote_btn_Scan).performClick();
        waitFor(() -> stateKnown(activity, MAC) && !((DeviceInfo) remoteRow(activity, MAC)[1]).getState().getEnabled());
        // the deleted device is no longer listed to this phone
        assertNull(remoteRow(activity, MAC_OFF));
    }

    @Test
    public void cloudErrorsAreShown() throws Exception {
        // the cloud refuses the login (check code error 1): its message is shown, no device is listed
        startCloud("0123456789abcdef");
        // A stored device gives the Remote tab something to ask the cloud about.
        storeDevice(MAC, "Hall");
        DeviceListActivity activity = openDeviceList();
        showTab(activity, "TAB_REMOTE");
        // The refused login shows as an alert containing the cloud's "check code error" text.
        waitFor(() -> dialogWith("check code error") != null);
        assertNull(remoteRow(activity, MAC));
        // After the error the loading flag is back to false.
        assertFalse(CloudApi.loading);
        // The refusing cloud is stopped and replaced by a new one without a key; startCloud points
        // CLOUD_API_URL at the new one.
        cloud.stop();

        // the device stops answering after it was listed: switching it fails with a message
        startCloud(null);
        dialogWith("check code error").dismiss();
        activity.findViewById(R.id.framgent_remote_btn_Scan).performClick();
        waitFor(() -> stateKnown(activity, MAC));
        // Stopping the device after it was listed makes the switch request fail.
        tommox.stop();
        ((View) remoteRow(activity, MAC)[0]).findViewById(R.id.uc_cell_localfragment_ivRemoteState).performClick();
        // The failure is reported as the LIST_Turn_Failed_Try toast.
        waitFor(() -> activity.getString(R.string.LIST_Turn_Failed_Try).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void userTabFeedbackGoesToTheCloudQueryShowsTheHelpPageRelationOpens() throws Exception {
        startCloud(null);
        DeviceListActivity activity = openDeviceList();
        showTab(activity, "TAB_USER");

        activity.findViewById(R.id.fragment_user_layout_Feedback).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());
        // The feedback screen is built from the started intent, as the list would open it.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        // an empty text is not sent
        feedback.findViewById(R.id.activity_feedback_buttonSubmit).performClick();
        // Submitting an empty text shows a toast and sends nothing: the cloud holds one record
        // below, only after the real submit.
        assertEquals(feedback.getString(R.string.feedback_content_Void), ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.activity_feedback_editText)).setText("The lamp is great");
        feedback.findViewById(R.id.activity_feedback_buttonSubmit).performClick();
        waitFor(() -> feedback.getString(R.string.feedback_submit_Succeed).equals(ShadowToast.getTextOfLatestToast()));
        // The one record carries the text under Contents and this phone's unique id within
        // Feedback.
        assertEquals(1, cloud.getFeedback().size());
        assertEquals("The lamp is great", cloud.getFeedback().get(0).get("Contents"));
        assertTrue(cloud.getFeedback().get(0).get("Feedback")
                .contains(UserSession.getInstance().getDeviceUniqueId()));
        // A successful send clears the text field.
        assertEquals("", ((EditText) feedback.findViewById(R.id.activity_feedback_editText)).getText().toString());
        // a cloud that cannot be reached: failure message, the text stays
        cloud.stop();
        ((EditText) feedback.findViewById(R.id.activity_feedback_editText)).setText("again");
        feedback.findViewById(R.id.activity_feedback_buttonSubmit).performClick();
        // With the cloud stopped, the send fails with the feedback_submit_Unkown toast and the
        // text is kept.
        waitFor(() -> feedback.getString(R.string.feedback_submit_Unkown).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("again", ((EditText) feedback.findViewById(R.id.activity_feedback_editText)).getText().toString());

        activity.findViewById(R.id.fragment_user_layout_Query).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(QueryActivity.class.getName(), intent.getComponent().getClassName());
        QueryActivity query = Robolectric.buildActivity(QueryActivity.class, intent).setup().get();
        // The help page is loaded from the app's assets, and the open call confirms that file
        // ships in them.
        assertEquals("file:///android_asset/help_tommx_cn.htm",
                shadowOf((WebView) query.findViewById(R.id.activity_query_webView1)).getLastLoadedUrl());
        assertNotNull(query.getAssets().open("help_tommx_cn.htm"));

        activity.findViewById(R.id.fragment_user_layout_Relation).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RelationActivity.class.getName(), intent.getComponent().getClassName());
        RelationActivity relation = Robolectric.buildActivity(RelationActivity.class, intent).setup().get();
        // The back image finishes the relation screen.
        relation.findViewById(R.id.activity_relation_imageViewBack).performClick();
        assertTrue(relation.isFinishing());
    }

    private void serveVersion(int versionCode) throws Exception {
        // Starts a cloud serving versionCode as the newest version and points UpdateManager at
        // that version URL.
        startCloud(null);
        cloud.setNewestVersion(versionCode);
        UpdateManager.versionUrl = cloud.getVersionUrl();
    }

    @Test
    public void updateCheckOffersANewerVersionForDownload() throws Exception {
        // External storage is reported mounted for the update check and download.
        ShadowEnvironment.setExternalStorageState("mounted");
        // The installed versionCode, read from the package manager.
        int own = App.getInstance().getPackageManager().getPackageInfo(App.getInstance().getPackageName(), 0).versionCode;
        // One above the installed code, so the check finds a newer version.
        serveVersion(own + 1);
        // The package address is the cloud's URL with its API path replaced by /app.apk.
        String apk = cloud.getUrl().replace(StandInCloud.PATH, "/app.apk");
        // UPDATE_APK_URL sets where the package is downloaded from.
        System.setProperty("UPDATE_APK_URL", apk);
        DeviceListActivity activity = openDeviceList();
        // The check runs when the list opens, and the offer is an alert with the str_wishDownload
        // message.
        waitFor(() -> dialogWith(activity.getString(R.string.str_wishDownload)) != null);
        dialogWith(activity.getString(R.string.str_wishDownload)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one download is queued.
        assertEquals(1, shadowOf(dm).getRequestCount());
        long id = 0;
        // The request id is not known, so ids are probed upward from 0 until the queued request is
        // found; the second request is then expected at id + 1.
        while (shadowOf(dm).getRequest(id) == null) {
            id++;
        }
        assertEquals(apk, shadowOf(shadowOf(dm).getRequest(id)).getUri().toString());

        // with no address set, the package comes from the maker's site over https
        System.clearProperty("UPDATE_APK_URL");
        // The download listener is driven directly with a positive result, now without the address
        // property set.
        new UpdateDownloadListener(new UpdateCheckListener(activity)).onResult(true);
        assertEquals(2, shadowOf(dm).getRequestCount());
        // Only the scheme of the second request is checked.
        assertEquals("https", shadowOf(shadowOf(dm).getRequest(id + 1)).getUri().getScheme());
    }

    @Test
    public void updateCheckIsSilentForTheSameVersionOrNoServerAndRunsOncePerStart() throws Exception {
        ShadowEnvironment.setExternalStorageState("mounted");
        int own = App.getInstance().getPackageManager().getPackageInfo(App.getInstance().getPackageName(), 0).versionCode;
        // The served version equals the installed one, so no offer is expected.
        serveVersion(own);
        DeviceListActivity activity = openDeviceList();
        // Absence can't be polled, so a fixed wait plus an idle looper gives the background check
        // time to finish before the assertion.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialogWith(activity.getString(R.string.str_wishDownload)));
        // App.ready is false once the check has run, and later list openings skip the check while
        // it stays false.
        assertFalse(App.getInstance().ready);
        // Destroyed and nulled before a second list is opened, so tearDown handles only the live
        // activity.
        list.pause().stop().destroy();
        list = null;

        // a newer version now, but the check already ran in this app start
        cloud.setNewestVersion(own + 1);
        // Even with a newer version served, no offer appears because App.ready is still false.
        DeviceListActivity second = openDeviceList();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialogWith(second.getString(R.string.str_wishDownload)));

        // no version server: nothing is reported
        cloud.stop();
        cloud = null;
        // ready is set back to true so the third list checks again; with the cloud stopped there
        // is no version server, and still no dialog appears.
        App.getInstance().ready = true;
        list.pause().stop().destroy();
        list = null;
        DeviceListActivity third = openDeviceList();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialogWith(third.getString(R.string.str_wishDownload)));
    }
}
