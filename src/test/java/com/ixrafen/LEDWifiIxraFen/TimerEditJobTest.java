/*
 * Walks the timer editor end to end. A TimerListActivity is opened for one controller, its add
 * button produces the editor's intent, the editor is driven through its popups, and the bytes the
 * device stores are checked after saving. setUp puts one existing timer into the first of six
 * 14-byte slots, so a new timer is expected in the second slot and the first must survive. Local
 * tests connect through DeviceManager and wait for timeout 1 before opening screens. The cloud
 * test instead points at a StandInCloud through the CLOUD_API_URL property, which tearDown clears
 * along with the cloud, the manager and the device.
 */
package com.ixrafen.LEDWifiIxraFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.ixrafen.LEDWifiIxraFen.Common.App;
import com.ixrafen.LEDWifiIxraFen.Common.UserSession;
import com.ixrafen.LEDWifiIxraFen.Model.DeviceAddress;
import com.ixrafen.LEDWifiIxraFen.View.SegmentedRadioGroup;
import com.ixrafen.LEDWifiIxraFen.View.ViewsPickerTest;
import com.ixrafen.LEDWifiIxraFen.View.Wheel.WheelView;
import com.ixrafen.LEDWifiIxraFen.cloud.CloudApi;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Collections;

import standin.StandInCloud;
import standin.StandInDevice;

/** A new timer edited from the timer list and saved to the controller; stand-ins on 127.0.0.185/186. */
@RunWith(RobolectricTestRunner.class)
public class TimerEditJobTest {
    private static final String IP = "127.0.0.185";
    private static final String MAC = "ACCF23000185";
    private StandInDevice device;
    private StandInCloud cloud;

    @Before
    public void setUp() throws Exception {
        device = StandInDevice.start(IP, 0x33, 6, MAC);
        // Six slots of 14 bytes each; only slot 0 is filled and the rest stay zero.
        byte[] slots = new byte[6 * 14];
        // The existing timer carries 22 at index 4, the hour byte; the first test checks that it
        // is still there after the save.
        byte[] night = {(byte) 0xF0, 0, 0, 0, 22, 0, 0, (byte) 0xFE, 0, 0, 0, 0, 0, 0x0F};
        System.arraycopy(night, 0, slots, 0, 14);
        device.setTimerSlots(slots);
    }

    @After
    public void tearDown() {
        System.clearProperty("CLOUD_API_URL");
        if (cloud != null) {
            cloud.stop();
        }
        // DeviceManager.init is called inside each test, so a test that failed earlier may leave
        // no instance to clear.
        if (DeviceManager.getInstance() != null) {
            DeviceManager.getInstance().clear();
        }
        device.stop();
    }

    private static View popupView(int id) {
        // Reads the content of the most recently shown PopupWindow, so it must be called after the
        // click that opens the popup and before any other popup opens.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** Opens the timer list of the controller and its "add timer" editor, as the control screens do. */
    private static Intent addFromTheList(String address, boolean remote, int type) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimerListActivity.class);
        intent.putStringArrayListExtra("AddressList", new ArrayList<String>(Collections.singletonList(address)));
        intent.putExtra("DeviceType", type);
        intent.putExtra("IsRemoteControl", remote);
        final TimerListActivity list = Robolectric.buildActivity(TimerListActivity.class, intent).setup().get();
        final ListView timers = (ListView) list.findViewById(R.id.list);
        // The list must show the single timer from setUp before the add button is tapped; the
        // editor is then expected to place the new timer after it.
        SettingListJobTest.waitFor(() -> timers.getAdapter() != null && timers.getAdapter().getCount() == 1);
        list.findViewById(R.id.btnAddTimer).performClick();
        // The editor intent is captured rather than launched, so the caller builds whichever
        // editor activity the intent names.
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void aNewWeekdayTimerWithABuiltInModeIsWrittenBesideTheOldOne() throws Exception {
        DeviceManager manager = DeviceManager.init(Collections.singletonList(DeviceAddress.parse(IP + "," + MAC + ",HF-LPB100-ZJ200")),
                RuntimeEnvironment.getApplication(), "HomeNet");
        manager.restoreTasks();
        // The list is only opened once the manager's DeviceInfo reports timeout 1.
        SettingListJobTest.waitFor(() -> DeviceManager.getInstance().findDeviceByName(IP).timeout == 1);
        final TimerEditActivity edit = Robolectric.buildActivity(TimerEditActivity.class, addFromTheList(IP, false, 0x33)).setup().get();

        // The time button opens a picker popup whose wheels are set directly; confirming writes
        // "07:30" into timeView.
        edit.timeButton.performClick();
        ((WheelView) popupView(R.id.wheelViewHour)).setCurrentItem(7);
        ((WheelView) popupView(R.id.wheelViewMins)).setCurrentItem(30);
        popupView(R.id.btnConfirm).performClick();
        assertEquals("07:30", edit.timeView.getText().toString());

        edit.weekButton.performClick();
        // Items 0 to 4 of the day list are toggled one by one; the save below is expected to store
        // them as 0x3E, bits 1 to 5, in byte 7 of the new slot.
        for (int day = 0; day < 5; day++) {
            ((ListView) popupView(R.id.lstView)).performItemClick(null, day, day);
        }
        popupView(R.id.btnConfirm).performClick();

        // Turning the power switch on is what shows modeLayout, and the mode choices below depend
        // on it.
        edit.powerSwitch.setChecked(true);
        assertEquals(View.VISIBLE, edit.modeLayout.getVisibility());
        // a colour picked on the wheel, the brightness bar left as it opens
        edit.modeChangeButton.performClick();
        View wheel = popupView(R.id.hSVColorWheel1);
        // The colour wheel must be laid out before touches map to colours; on a 200×200 wheel,
        // (199, 100) is the right edge at mid height, which ViewsPickerTest shows to be pure red.
        ViewsPickerTest.layout(wheel, 200, 200);
        ViewsPickerTest.touch(wheel, MotionEvent.ACTION_DOWN, 199, 100);
        ViewsPickerTest.touch(wheel, MotionEvent.ACTION_UP, 199, 100);
        popupView(R.id.btnConfirm).performClick();
        // Picking a colour sets mode 0x61 and paints staticColorView in that colour.
        assertEquals(0x61, edit.editItem.mode);
        assertEquals(Color.RED, ((ColorDrawable) edit.staticColorView.getBackground()).getColor());

        // Switching the segment to built-in replaces 0x61 with one of the built-in modes; the
        // exact value is not pinned, only that it is neither 0x61 nor 0.
        edit.modeChangeButton.performClick();
        ((SegmentedRadioGroup) popupView(R.id.segment_Group)).check(R.id.rdbtnBuiltIn);
        popupView(R.id.btnConfirm).performClick();
        final byte mode = edit.editItem.mode;
        assertTrue(mode != 0x61 && mode != 0);
        assertEquals(View.VISIBLE, edit.runModeView.getVisibility());

        edit.saveButton.performClick();
        // The save is asynchronous, so the test waits until byte 4 of slot 1 reads 7, the chosen
        // hour, before checking the rest.
        SettingListJobTest.waitFor(() -> device.getTimerSlots()[14 + 4] == 7);
        byte[] slots = device.getTimerSlots();
        // Slot 0 keeps its hour 22, so the new timer went beside the old one rather than over it.
        assertEquals(22, slots[4]);
        assertEquals(30, slots[14 + 5]);
        assertEquals(0x3E, slots[14 + 7]);
        assertEquals(mode, slots[14 + 8]);
        // Byte 13 of the new slot is expected to read 0xF0 with the power switch on, as in the
        // lamp holder test.
        assertEquals((byte) 0xF0, slots[14 + 13]);
        SettingListJobTest.waitFor(() -> edit.isFinishing());
        // The editor finishes with result code 1 once the device holds the new timer.
        assertEquals(1, shadowOf(edit).getResultCode());
    }

    @Test
    public void aLampHolderTimerIsWrittenWithTheBrightnessChosen() throws Exception {
        // Type 160 is expected to make the list open TimerEditLampHolderActivity instead of
        // TimerEditActivity, which the assert on the intent's component checks.
        final StandInDevice holder = StandInDevice.start("127.0.0.187", 160, 6, "ACCF23000187");
        try {
            // Copies the single timer from setUp, so the list shows the one entry that
            // addFromTheList waits for.
            holder.setTimerSlots(device.getTimerSlots());
            DeviceManager manager = DeviceManager.init(Collections.singletonList(DeviceAddress.parse("127.0.0.187,ACCF23000187,HF-LPB100-ZJ200")),
                    RuntimeEnvironment.getApplication(), "HomeNet");
            manager.restoreTasks();
            SettingListJobTest.waitFor(() -> DeviceManager.getInstance().findDeviceByName("127.0.0.187").timeout == 1);
            Intent intent = addFromTheList("127.0.0.187", false, 160);
            assertEquals(TimerEditLampHolderActivity.class.getName(), intent.getComponent().getClassName());
            final TimerEditLampHolderActivity edit = Robolectric.buildActivity(TimerEditLampHolderActivity.class, intent).setup().get();
            edit.powerSwitch.setChecked(true);
            edit.lightSeekBar.setProgress(40);
            // setProgress alone reports fromUser false to the listener, so the listener is called
            // directly with true, as a drag would.
            shadowOf(edit.lightSeekBar).getOnSeekBarChangeListener().onProgressChanged(edit.lightSeekBar, 40, true);
            assertEquals("40%", edit.lightValueView.getText().toString());
            edit.saveButton.performClick();
            SettingListJobTest.waitFor(() -> holder.getTimerSlots()[14 + 13] == (byte) 0xF0);
            assertEquals(0x61, holder.getTimerSlots()[14 + 8]);
            // Worked example: 40 × 255 / 100 = 102, the 40% level on a 0..255 scale.
            assertEquals(102, holder.getTimerSlots()[14 + 9]);
            SettingListJobTest.waitFor(() -> edit.isFinishing());
        } finally {
            holder.stop();
        }
    }

    @Test
    public void aCloudErrorOnSaveKeepsTheEditorOpenWithTheError() throws Exception {
        App app = App.getInstance();
        // PhoneHost.signed() runs before the login; the device is then registered with the cloud
        // under its MAC and TCP port.
        PhoneHost.signed();
        cloud = new StandInCloud("127.0.0.186", 0, null).start();
        cloud.addDevice(MAC, "HF-LPB100-ZJ200", IP, StandInDevice.DEFAULT_TCP_PORT);
        // The cloud's URL goes into CLOUD_API_URL before the login; tearDown clears it again.
        System.setProperty("CLOUD_API_URL", cloud.getUrl());
        assertEquals(0, CloudApi.login(UserSession.getInstance().getDeviceUniqueId(), app.versionName).getCode());
        // The manager starts with no local devices, and the editor is opened with the MAC and
        // IsRemoteControl true.
        DeviceManager.init(new ArrayList(), RuntimeEnvironment.getApplication(), "HomeNet");
        final TimerEditActivity edit = Robolectric.buildActivity(TimerEditActivity.class, addFromTheList(MAC, true, 0x33)).setup().get();

        // the controller drops off the cloud before the timer is saved
        device.stop();
        // The save now has no device to reach; the wait passes over any ProgressDialog and stops
        // at the first other alert.
        edit.saveButton.performClick();
        SettingListJobTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        // Idling the main looper runs any pending work, so a finish queued after the error would
        // show up in the assert below.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(edit.isFinishing());
        // A new device on the same address gives tearDown a running device to stop.
        device = StandInDevice.start(IP, 0x33, 6, MAC);
    }
}
