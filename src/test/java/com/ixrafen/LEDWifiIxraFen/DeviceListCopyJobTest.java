/*
 * Walks from the launcher through the start scan and DeviceListActivity's User tab into
 * DeviceListActivityCopy. It then works that list's device rows, group headers, action sheets and
 * input dialogs against two StandInDevice servers. setUp starts the devices and stores them under
 * HomeNet, and each test begins with openFullList, which builds both activities that tearDown
 * later destroys. The static helpers row, group and detail read views from the list's
 * ExpandableListAdapter, and ControlScreenOpenJobTest uses them too. answerInput, pick and
 * pickGroup act on the latest dialog or popup and then idle the main looper, so the list has
 * updated before the next check.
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
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.Common.App;
import com.ixrafen.LEDWifiIxraFen.Common.UserSession;
import com.ixrafen.LEDWifiIxraFen.Model.DeviceAddress;
import com.ixrafen.LEDWifiIxraFen.Model.TaggedValue;
import com.ixrafen.LEDWifiIxraFen.cloud.CloudApi;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

import standin.StandInCloud;
import standin.StandInDevice;

/**
 * From the launcher: the device list's User tab opens the full device list, which lists two
 * stand-in controllers (127.0.0.220 an RGBW bulb, 127.0.0.221 an RGB mini) by group, switches them,
 * makes and fills a group and opens a controller's control screen by its type; in remote mode the
 * stand-in cloud (127.0.0.222) lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceListCopyJobTest {
    /**
     * The bulb is type 0x44 (68) and the mini type 0x33 (51), both version 6; the control intent
     * check expects DeviceType 68 for the bulb.
     */
    private static final String MAC_BULB = "ACCF23000220";
    private static final String MAC_MINI = "ACCF23000221";
    private StandInDevice bulb;
    private StandInDevice mini;
    /**
     * Both controllers are kept so tearDown can destroy the full list before the list that started
     * it.
     */
    private ActivityController<DeviceListActivity> list;
    private ActivityController<DeviceListActivityCopy> copy;

    @Before
    public void setUp() throws Exception {
        bulb = StandInDevice.start("127.0.0.220", 0x44, 6, MAC_BULB);
        mini = StandInDevice.start("127.0.0.221", 0x33, 6, MAC_MINI);
        Application app = RuntimeEnvironment.getApplication();
        // The phone joins HomeNet, the SSID that the modules below are stored under.
        PhoneHost.onWifi("HomeNet", "11:22:33:44:55:66", "127.0.0.1");
        // stored modules of this SSID: the start screen's fast scan asks just these two
        LedModes.saveModeColors(app, Arrays.asList(
                DeviceAddress.parse("127.0.0.220," + MAC_BULB + ",HF-LPB100-ZJ200"),
                DeviceAddress.parse("127.0.0.221," + MAC_MINI + ",HF-LPB100-ZJ200")), "HomeNet");
    }

    @After
    public void tearDown() {
        // Destroys copy and then list, the reverse of the order they were built, and clears
        // DeviceManager before the device servers stop.
        if (copy != null) {
            copy.pause().stop().destroy();
        }
        if (list != null) {
            list.pause().stop().destroy();
        }
        if (DeviceManager.getInstance() != null) {
            DeviceManager.getInstance().clear();
        }
        bulb.stop();
        mini.stop();
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        PhoneHost.waitFor(20000, condition);
    }

    /** Launcher -> start scan -> device list -> User tab -> full device list. */
    private DeviceListActivityCopy openFullList() throws Exception {
        // PhoneHost.launch starts the launcher, and nextStarted waits up to 20 seconds for the
        // intent it sends after its scan; DeviceListActivity is built from that intent.
        Intent next = PhoneHost.nextStarted(20000, PhoneHost.launch().get());
        list = Robolectric.buildActivity(DeviceListActivity.class, next).setup();
        ((FragmentTabHost) list.get().findViewById(android.R.id.tabhost)).setCurrentTabByTag("TAB_USER");
        // Idles the main looper so the tab switch has finished before the User tab's DeviceList
        // entry is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        list.get().findViewById(R.id.fragment_user_layout_DeviceList).performClick();
        Intent intent = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(DeviceListActivityCopy.class.getName(), intent.getComponent().getClassName());
        // The full list is built from the exact intent the User tab sent.
        copy = Robolectric.buildActivity(DeviceListActivityCopy.class, intent).setup();
        return copy.get();
    }

    /** The row of the device with this MAC and this state (1 connected, 2 failed, 3 remote, 4 offline), or null. */
    static View row(DeviceListActivityCopy activity, String mac, int timeout) {
        ExpandableListView listView = (ExpandableListView) activity.findViewById(R.id.lstDevice);
        ExpandableListAdapter adapter = listView.getExpandableListAdapter();
        // Searches every child of every group for a DeviceInfo whose address and timeout field
        // match; timeout holds the state number. Before the list has an adapter, the loop is
        // skipped and null is returned, so waitFor keeps polling.
        for (int g = 0; adapter != null && g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                DeviceInfo info = (DeviceInfo) adapter.getChild(g, c);
                if (mac.equals(info.getAddress()) && info.timeout == timeout) {
                    // A new child view is built from the adapter, so the row can be checked and
                    // clicked whether or not it is laid out on screen.
                    return adapter.getChildView(g, c, false, null, listView);
                }
            }
        }
        return null;
    }

    /** The header of the named group, or null. */
    static View group(DeviceListActivityCopy activity, String name) {
        ExpandableListView listView = (ExpandableListView) activity.findViewById(R.id.lstDevice);
        ExpandableListAdapter adapter = listView.getExpandableListAdapter();
        // Expects the adapter to be set already; the header's tvTitle must equal the name exactly.
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            View header = adapter.getGroupView(g, true, null, listView);
            TextView title = (TextView) header.findViewById(R.id.tvTitle);
            if (title != null && name.equals(title.getText().toString())) {
                return header;
            }
        }
        return null;
    }

    /**
     * Text of tvDetail; for a group with one device it is "1 " followed by the LIST_GROUP_d_device
     * string.
     */
    static String detail(View view) {
        return ((TextView) view.findViewById(R.id.tvDetail)).getText().toString();
    }

    private static void answerInput(String text) {
        // The latest AlertDialog's custom view is taken as the EditText; it is filled in and the
        // positive button pressed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks item i of the action sheet last shown. */
    private static void pick(int i) {
        // Uses the popup most recently shown; i is passed as both the position and the id to
        // performItemClick.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) popup.getContentView().findViewById(R.id.lstView);
        items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fullListSwitchesAllAndGroupsAndOpensTheControlScreen() throws Exception {
        final DeviceListActivityCopy activity = openFullList();
        // Both rows must reach state 1, connected, before anything is switched.
        waitFor(() -> row(activity, MAC_BULB, 1) != null && row(activity, MAC_MINI, 1) != null);

        // All off turns off every connected device, which leaves both off for the group check
        // below.
        activity.findViewById(R.id.btnAllOFF).performClick();
        waitFor(() -> !bulb.isOn() && !mini.isOn());

        // A new group starts with 0 devices.
        activity.findViewById(R.id.btnAddGroup).performClick();
        answerInput("Kitchen");
        assertEquals("0 " + activity.getString(R.string.LIST_GROUP_d_device), detail(group(activity, "Kitchen")));
        // A long click opens the device's action sheet; the second sheet lists the groups, and
        // Kitchen, as the only group, is at index 0.
        row(activity, MAC_BULB, 1).performLongClick();
        pick(0); // add to group
        pick(0); // Kitchen
        assertEquals("1 " + activity.getString(R.string.LIST_GROUP_d_device), detail(group(activity, "Kitchen")));
        // The group's power button switches only its member: the bulb turns on and the mini stays
        // off from All off.
        group(activity, "Kitchen").findViewById(R.id.btnPowerOn).performClick();
        waitFor(() -> bulb.isOn());
        assertFalse(mini.isOn());

        // A connected row opens the screen for its type, with the bulb's IP and type 68 in the
        // extras.
        row(activity, MAC_BULB, 1).performClick();
        Intent control = shadowOf(activity).getNextStartedActivity();
        assertEquals(TabRGBWBlubActivity.class.getName(), control.getComponent().getClassName());
        assertEquals(Arrays.asList("127.0.0.220"), control.getStringArrayListExtra("AddressList"));
        assertEquals(68, control.getIntExtra("DeviceType", 0));
        // a tap on the group opens the control screen for its devices
        group(activity, "Kitchen").performClick();
        control = shadowOf(activity).getNextStartedActivity();
        assertEquals(TabRGBWBlubActivity.class.getName(), control.getComponent().getClassName());
        assertEquals("Kitchen", control.getStringExtra("Title"));
        assertEquals(Arrays.asList("127.0.0.220"), control.getStringArrayListExtra("AddressList"));

        // The header buttons open the settings and SmartLink screens.
        activity.findViewById(R.id.btnSetting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btnSmartLink).performClick();
        assertEquals(SmartLinkActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aControllerThatStopsAnsweringIsShownFailedAndATapReconnectsIt() throws Exception {
        final DeviceListActivityCopy activity = openFullList();
        waitFor(() -> row(activity, MAC_MINI, 1) != null);
        // Once the mini's server is gone, its row changes to state 2, failed, which has an image
        // view.
        mini.stop();
        waitFor(() -> row(activity, MAC_MINI, 2) != null);
        assertNotNull(row(activity, MAC_MINI, 2).findViewById(R.id.ivImage));

        // A new server on the same address and MAC; tapping the failed row reconnects it, and the
        // row returns to state 1.
        mini = StandInDevice.start("127.0.0.221", 0x33, 6, MAC_MINI);
        row(activity, MAC_MINI, 2).performClick();
        waitFor(() -> row(activity, MAC_MINI, 1) != null);
        // its own power button switches it
        row(activity, MAC_MINI, 1).findViewById(R.id.btnPowerOn).performClick();
        waitFor(() -> !mini.isOn());
        // Nothing in this test switched the bulb, so it must still be on.
        assertTrue(bulb.isOn());
    }

    /** Picks the item of the action sheet last shown whose payload is the named group. */
    private static void pickGroup(String name) {
        // Matches on the TaggedValue text of each item, so the group's position in the sheet does
        // not matter; the test fails if no item has that name.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) popup.getContentView().findViewById(R.id.lstView);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (name.equals(((TaggedValue) items.getAdapter().getItem(i)).text)) {
                items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no group " + name);
    }

    @Test
    public void aDeviceMovesBetweenGroupsAndLeavesThemAndAGroupIsNotRenamedToAnEmptyName() throws Exception {
        final DeviceListActivityCopy activity = openFullList();
        waitFor(() -> row(activity, MAC_MINI, 1) != null);
        activity.findViewById(R.id.btnAddGroup).performClick();
        answerInput("Kitchen");
        activity.findViewById(R.id.btnAddGroup).performClick();
        answerInput("Hall");
        row(activity, MAC_MINI, 1).performLongClick();
        pick(0); // add to group
        pickGroup("Kitchen");
        // Item 1 moves the mini from Kitchen to Hall, leaving Kitchen with 0 devices and Hall with
        // 1.
        row(activity, MAC_MINI, 1).performLongClick();
        pick(1); // move
        pickGroup("Hall");
        assertEquals("0 " + activity.getString(R.string.LIST_GROUP_d_device), detail(group(activity, "Kitchen")));
        assertEquals("1 " + activity.getString(R.string.LIST_GROUP_d_device), detail(group(activity, "Hall")));
        // Once the device is in a group, item 0 of its sheet removes it, whereas for an ungrouped
        // device item 0 added it.
        row(activity, MAC_MINI, 1).performLongClick();
        pick(0); // remove from group
        assertEquals("0 " + activity.getString(R.string.LIST_GROUP_d_device), detail(group(activity, "Hall")));

        group(activity, "Kitchen").performLongClick();
        pick(1); // rename
        // An empty name is refused with the LIST_groupName_mustInput toast, and Kitchen keeps its
        // name until Den is entered.
        answerInput("");
        assertEquals(activity.getString(R.string.LIST_groupName_mustInput), ShadowToast.getTextOfLatestToast());
        answerInput("Den");
        assertNull(group(activity, "Kitchen"));
        assertNotNull(group(activity, "Den"));
        // On a group header's sheet, item 0 deletes the group and item 1 renames it.
        group(activity, "Den").performLongClick();
        pick(0); // delete
        assertNull(group(activity, "Den"));
    }

    @Test
    public void remoteModeOpensAnOnlineControllerThroughTheCloudAndRefusesAnOfflineOne() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        PhoneHost.signed();
        StandInCloud cloud = new StandInCloud("127.0.0.222", 0, null).start();
        cloud.addDevice(MAC_BULB, "HF-LPB100-ZJ200", "127.0.0.220", 5577);
        cloud.addDevice("ACCF23000223", "HF-LPB100-ZJ200", "127.0.0.223", 5577);
        cloud.authorise(MAC_BULB, UserSession.getInstance().getDeviceUniqueId());
        cloud.authorise("ACCF23000223", UserSession.getInstance().getDeviceUniqueId());
        // The URL override and the loading flag are set before the list opens and reset in
        // finally, so a failed assertion does not carry them into other tests.
        System.setProperty("CLOUD_API_URL", cloud.getUrl());
        CloudApi.loading = false;
        try {
            final DeviceListActivityCopy activity = openFullList();
            activity.findViewById(R.id.rdbtnRemote).performClick();
            waitFor(() -> row(activity, MAC_BULB, 3) != null && row(activity, "ACCF23000223", 4) != null);
            // In remote mode All off is INVISIBLE.
            assertEquals(View.INVISIBLE, activity.findViewById(R.id.btnAllOFF).getVisibility());

            // A remote row passes the MAC instead of the IP, together with the remote flag.
            row(activity, MAC_BULB, 3).performClick();
            Intent control = shadowOf(activity).getNextStartedActivity();
            assertEquals(TabRGBWBlubActivity.class.getName(), control.getComponent().getClassName());
            assertEquals(Arrays.asList(MAC_BULB), control.getStringArrayListExtra("AddressList"));
            assertTrue(control.getBooleanExtra("IsRemoteControl", false));

            // An offline row starts no activity and shows the not-online dialog instead.
            row(activity, "ACCF23000223", 4).performClick();
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertEquals(activity.getString(R.string.list_remote_not_online_note),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        } finally {
            cloud.stop();
            System.clearProperty("CLOUD_API_URL");
            CloudApi.loading = false;
        }
    }
}
