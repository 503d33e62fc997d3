/*
 * Tests TimerListActivity reading and deleting timers on one controller, first over a local
 * DeviceManager connection and then through a StandInCloud. setUp fills two of six 14-byte timer
 * slots and sets the device clock. Each test opens the list with a protocol type and the
 * IsRemoteControl flag, then waits on the adapter count. It then inspects either the slots the
 * device holds afterwards or the frames it received, counted by their first byte. tearDown clears
 * the cloud URL property, stops the cloud if one ran, clears the manager and stops the device.
 */
package com.ixrafen.LEDWifiIxraFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.ixrafen.LEDWifiIxraFen.Common.App;
import com.ixrafen.LEDWifiIxraFen.Common.UserSession;
import com.ixrafen.LEDWifiIxraFen.Model.DeviceAddress;
import com.ixrafen.LEDWifiIxraFen.cloud.CloudApi;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.Callable;

import standin.StandInCloud;
import standin.StandInDevice;

/** A device's timer list and clock, local (TCP) and through the cloud; stand-ins on 127.0.0.81/82. */
@RunWith(RobolectricTestRunner.class)
public class TimerListActivityTest {
    private static final String IP = "127.0.0.81";
    private static final String MAC = "ACCF23000081";
    private StandInDevice device;
    private StandInCloud cloud;

    @Before
    public void setUp() throws Exception {
        device = StandInDevice.start(IP, 0x33, 6, MAC);
        // Six slots of 14 bytes; slots 2 to 5 stay zero.
        byte[] slots = new byte[6 * 14];
        // Mon-Fri 07:30 on, red; every day 22:00 off
        byte[] first = {(byte) 0xF0, 0, 0, 0, 7, 30, 0, 0x3E, 0x61, (byte) 0xFF, 0, 0, 0, (byte) 0xF0};
        byte[] second = {(byte) 0xF0, 0, 0, 0, 22, 0, 0, (byte) 0xFE, 0, 0, 0, 0, 0, 0x0F};
        System.arraycopy(first, 0, slots, 0, 14);
        System.arraycopy(second, 0, slots, 14, 14);
        device.setTimerSlots(slots);
        // A fixed clock lets the test compare deviceTimeView against a known date and hour.
        Calendar clock = Calendar.getInstance();
        clock.set(2030, Calendar.MAY, 6, 7, 8, 9);
        device.setClock(clock);
    }

    @After
    public void tearDown() {
        System.clearProperty("CLOUD_API_URL");
        if (cloud != null) {
            cloud.stop();
        }
        // init runs inside the tests, so a test that failed before it leaves no manager to clear.
        if (DeviceManager.getInstance() != null) {
            DeviceManager.getInstance().clear();
        }
        device.stop();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Every wait in this class gives up after 15 s.
        PhoneHost.waitFor(15000, condition);
    }

    private TimerListActivity open(String address, boolean remote, int protocol) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimerListActivity.class);
        ArrayList<String> addresses = new ArrayList<String>();
        addresses.add(address);
        intent.putStringArrayListExtra("AddressList", addresses);
        intent.putExtra("DeviceType", 0x33);
        intent.putExtra("ProtocalType", protocol);
        intent.putExtra("IsRemoteControl", remote);
        // The tests use protocol 3 and 1; with 1 the write-back is expected in the 87-byte layout
        // checked by the level-one test.
        return Robolectric.buildActivity(TimerListActivity.class, intent).setup().get();
    }

    private int frameCount(int opcode) {
        int n = 0;
        for (byte[] frame : device.getFrames()) {
            // Masks to 0..255 so that first bytes above 0x7F are counted too.
            if ((frame[0] & 0xFF) == opcode) {
                n++;
            }
        }
        return n;
    }

    /** The controller connected through the local device manager. */
    private static void connectLocally() throws Exception {
        DeviceManager manager = DeviceManager.init(Collections.singletonList(DeviceAddress.parse(IP + "," + MAC + ",HF-LPB100-ZJ200")),
                RuntimeEnvironment.getApplication(), "HomeNet");
        manager.restoreTasks();
        final DeviceInfo info = manager.findDeviceByName(IP);
        // Blocks until the DeviceInfo reports timeout 1; the list is only opened after this.
        waitFor(() -> info.timeout == 1);
    }

    /** The first timer's menu, its delete item and the confirmation. */
    private static void deleteFirstTimer(ListView list) {
        // Each step must follow the previous one, since the menu and the alert are read as the
        // latest popup and the latest dialog.
        list.performItemClick(null, 0, 0);
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lstView);
        menu.performItemClick(null, 1, 1);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void loadsTimersAndClockThenDeletesATimerAfterConfirmation() throws Exception {
        connectLocally();
        // the connection sets the device clock to the phone's; the stand-in's is put back after it
        waitFor(() -> frameCount(0x10) > 0);
        // Resetting the clock after the first 0x10 frame means the list reads the clock from
        // setUp, not the phone's.
        Calendar clock = Calendar.getInstance();
        clock.set(2030, Calendar.MAY, 6, 7, 8, 9);
        device.setClock(clock);

        final TimerListActivity activity = open(IP, false, 3);
        final ListView list = (ListView) activity.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // The check stops at the hour and leaves the minutes and seconds out.
        assertTrue(activity.deviceTimeView.getText().toString().startsWith("2030-05-06 07:"));

        deleteFirstTimer(list);

        // the remaining timer is written back and the list reloads
        waitFor(() -> device.getTimerSlots()[4] == 22);
        waitFor(() -> list.getAdapter().getCount() == 1);
        // Index 14 is byte 0 of slot 1; with the night timer moved up to slot 0, that slot is
        // expected to read 0x0F.
        assertEquals(0x0F, device.getTimerSlots()[14]);
    }

    @Test
    public void aLevelOneDeviceGetsTheRemainingTimerBackInFourteenByteSlots() throws Exception {
        connectLocally();
        // Protocol 1 instead of 3, with the same device and slots.
        final TimerListActivity activity = open(IP, false, 1);
        final ListView list = (ListView) activity.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        deleteFirstTimer(list);

        // the 87-byte frame keeps every unused slot at its own 14-byte place
        waitFor(() -> device.getTimerSlots()[4] == 22);
        // Worked example: slot 1 starts at index 14 and slot 5 at 70; each must read 0x0F at its
        // own start, so the written frame keeps the 14-byte stride for every slot after the first.
        for (int slot = 1; slot < 6; slot++) {
            assertEquals(0x0F, device.getTimerSlots()[slot * 14]);
        }
    }

    @Test
    public void remoteListLoadsOnceThenReadsTheClock() throws Exception {
        App app = App.getInstance();
        // The login must return code 0 before the list opens, because the list is remote.
        PhoneHost.signed();
        cloud = new StandInCloud("127.0.0.82", 0, null).start();
        cloud.addDevice(MAC, "HF-LPB100-ZJ200", IP, StandInDevice.DEFAULT_TCP_PORT);
        System.setProperty("CLOUD_API_URL", cloud.getUrl());
        assertEquals(0, CloudApi.login(UserSession.getInstance().getDeviceUniqueId(), app.versionName).getCode());
        // The manager holds no local devices, and the list is opened with the MAC and
        // IsRemoteControl true.
        DeviceManager.init(new ArrayList(), RuntimeEnvironment.getApplication(), "HomeNet");

        final TimerListActivity activity = open(MAC, true, 3);
        final ListView list = (ListView) activity.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        waitFor(() -> activity.deviceTimeView.getText().toString().startsWith("2030-05-06"));
        // The sleep and the idle give any repeated request time to reach the device before the
        // frames are counted.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one frame each of 0x22 and 0x11 shows that neither request was sent twice once
        // the list and the clock had loaded.
        assertEquals(1, frameCount(0x22));
        assertEquals(1, frameCount(0x11));
    }
}
