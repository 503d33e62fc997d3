/*
 * Drives SettingDeviceRemoteActivity under Robolectric against a StandInDevice and a StandInCloud
 * server. Toggling the remote checkbox writes the SOCKB AT setting on the module and waits through
 * its restart, after which the phone's authorisation is reconciled with the cloud. setUp signs the
 * package, starts both servers, publishes the cloud URL and registers the one controller with
 * DeviceManager, and tearDown undoes each of these. Each test opens the screen through open() and
 * then polls with SettingListJobTest.waitFor until background work shows up on the UI, the
 * module's settings or the cloud's records.
 */
package com.ixrafen.LEDWifiIxraFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.Common.App;
import com.ixrafen.LEDWifiIxraFen.Common.UserSession;
import com.ixrafen.LEDWifiIxraFen.Model.DeviceAddress;
import com.ixrafen.LEDWifiIxraFen.Model.DeviceInfo;
import com.ixrafen.LEDWifiIxraFen.cloud.CloudApi;
import com.ixrafen.LEDWifiIxraFen.cloud.model.DeviceRecord;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

import standin.StandInCloud;
import standin.StandInDevice;

/** The remote-control (cloud) settings of a controller; stand-in device 127.0.0.165, cloud 127.0.0.166. */
@RunWith(RobolectricTestRunner.class)
public class RemoteSettingJobTest {
    private static final String IP = "127.0.0.165";
    private static final String MAC = "ACCF23000165";
    private static final String LINK = "TCP,8805,cloud.example";
    private StandInDevice device;
    private StandInCloud cloud;
    private SettingDeviceRemoteActivity activity;

    @Before
    public void setUp() throws Exception {
        // Gives the installed package a signing certificate before any screen of this test opens.
        PhoneHost.signed();
        device = StandInDevice.start(IP, 0x33, 6, MAC);
        cloud = new StandInCloud("127.0.0.166", 0, null).start();
        // The cloud's URL is published as the CLOUD_API_URL system property, and tearDown clears
        // it so it does not outlive this test's server.
        System.setProperty("CLOUD_API_URL", cloud.getUrl());
        // Clears the static CloudApi.loading flag so that a value left by an earlier test cannot
        // carry over into this one.
        CloudApi.loading = false;
        // Registers exactly one controller, in the comma-separated "ip,mac,module" form that
        // DeviceAddress.parse is given, on network HomeNet.
        DeviceManager.init(Collections.singletonList(DeviceAddress.parse(IP + "," + MAC + ",HF-LPB100-ZJ200")),
                RuntimeEnvironment.getApplication(), "HomeNet");
    }

    @After
    public void tearDown() {
        System.clearProperty("CLOUD_API_URL");
        DeviceManager.getInstance().clear();
        cloud.stop();
        device.stop();
    }

    /**
     * The "IpAddress" extra picks the controller registered in setUp, and setup() runs the
     * activity through create, start and resume before returning it.
     */
    private void open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingDeviceRemoteActivity.class);
        intent.putExtra("IpAddress", IP);
        activity = Robolectric.buildActivity(SettingDeviceRemoteActivity.class, intent).setup().get();
    }

    private ListView authors() {
        return activity.authorList;
    }

    /**
     * The option sheet is the most recent popup window, so this is only meaningful after an author
     * item has been clicked.
     */
    private static ListView sheet() {
        return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lstView);
    }

    /** The module restart wait (an 18 s progress on the clock) passes at once. */
    private static void passTheWait() throws Exception {
        // Waits for a showing, determinate ProgressDialog (the restart countdown), so the clock is
        // not advanced while only an earlier indeterminate spinner is up.
        SettingListJobTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog
                && ShadowDialog.getLatestDialog().isShowing() && !((ProgressDialog) ShadowDialog.getLatestDialog()).isIndeterminate());
        // Moving the main looper clock on by 19 seconds, one past the 18 s wait, lets the delayed
        // end of the countdown run immediately.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
    }

    /** Waits for a dialog showing the message, and returns it. */
    static AlertDialog dialogSaying(final String message) throws Exception {
        // Matches on the message text because the latest dialog can change while background work
        // runs; the null checks cover "no dialog yet" and dialogs without a message view.
        SettingListJobTest.waitFor(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            TextView text = d == null ? null : (TextView) d.findViewById(android.R.id.message);
            return text != null && d.isShowing() && message.equals(text.getText().toString());
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void enablesTheCloudLinkAuthorisesThisPhoneAfterRetriesAndRenamesIt() throws Exception {
        open();
        SettingListJobTest.waitFor(() -> activity.remoteInfo != null);
        assertFalse(activity.chkRemote.isChecked());
        assertEquals(View.GONE, authors().getVisibility());

        activity.chkRemote.performClick();
        SettingListJobTest.waitFor(() -> LINK.equals(device.getAtSettings().get("SOCKB")));
        passTheWait();
        // the cloud does not know the module yet (error 101): two automatic retries, then the user is asked
        AlertDialog ask = dialogSaying(activity.getString(R.string.remote_CannotAuthDetail));
        // The prompt appears only after two automatic retries, as counted by the activity.
        assertEquals(2, activity.retryCount);
        // The module is added to the cloud before the positive button is pressed, so the next
        // attempt succeeds.
        cloud.addDevice(MAC, "HF-LPB100-ZJ200", IP, StandInDevice.DEFAULT_TCP_PORT);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // One entry means only this phone is authorised.
        SettingListJobTest.waitFor(() -> authors().getAdapter() != null && authors().getAdapter().getCount() == 1);
        assertTrue(activity.chkRemote.isChecked());
        String me = UserSession.getInstance().getDeviceUniqueId();
        assertTrue(cloud.getAuthorisations(MAC).get(0).contains(me));

        // this phone can be renamed
        authors().performItemClick(null, 0, 0);
        // For this phone's own entry, the first sheet option is rename; for another phone it is
        // Revoke, as the next test shows.
        sheet().performItemClick(null, 0, 0);
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(input).getView()).setText("Kitchen phone");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SettingListJobTest.waitFor(() -> "Kitchen phone".equals(cloud.getPhoneName(me)));
    }

    /**
     * Starts with the module already linked and known to the cloud, plus one authorisation that is
     * not this phone's, registered directly through CloudApi; that call must return code 0.
     */
    @Test
    public void revokesAnotherPhoneThenDisablesTheCloudLinkAndReturnsToTheList() throws Exception {
        device.setAt("SOCKB", LINK);
        cloud.addDevice(MAC, "HF-LPB100-ZJ200", IP, StandInDevice.DEFAULT_TCP_PORT);
        DeviceInfo other = new DeviceInfo();
        other.ssid = "u-other";
        other.password = "other-phone";
        other.ip = "Android";
        other.port = "tablet";
        other.mac = "Tab";
        DeviceRecord module = new DeviceRecord();
        module.macAddress = MAC;
        module.moduleId = "HF-LPB100-ZJ200";
        assertEquals(0, CloudApi.authorizeDevice(other, module, App.getInstance().versionName).getCode());

        open();
        // The single entry is the other phone, since this phone was never authorised.
        SettingListJobTest.waitFor(() -> authors().getAdapter() != null && authors().getAdapter().getCount() == 1);
        assertTrue(activity.chkRemote.isChecked());
        authors().performItemClick(null, 0, 0);
        assertEquals(activity.getString(R.string.SettingDeviceRemote_Revoke), ((com.ixrafen.LEDWifiIxraFen.Model.TaggedValue) sheet().getAdapter().getItem(0)).text);
        sheet().performItemClick(null, 0, 0);
        // Revoking removes the authorisation from the cloud first, and the list then refreshes to
        // empty.
        SettingListJobTest.waitFor(() -> cloud.getAuthorisations(MAC).isEmpty());
        SettingListJobTest.waitFor(() -> authors().getAdapter().getCount() == 0);

        activity.chkRemote.performClick();
        // Unchecking writes NONE to SOCKB; after the restart wait the activity finishes and sends
        // the user back to DeviceListActivity with action BackClearTopAndScan.
        SettingListJobTest.waitFor(() -> "NONE".equals(device.getAtSettings().get("SOCKB")));
        passTheWait();
        SettingListJobTest.waitFor(() -> activity.isFinishing());
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceListActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("BackClearTopAndScan", back.getAction());
    }

    @Test
    public void aModuleThatDoesNotAnswerAsksToTryAgainOrLeave() throws Exception {
        // With the module stopped before the screen opens, its first query gets no answer and the
        // try-again prompt appears; the negative button leaves the screen.
        device.stop();
        open();
        AlertDialog ask = dialogSaying(activity.getString(R.string.java_Do_you_want_try_again));
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Restarts the module so that tearDown stops a running instance instead of the one already
        // stopped.
        device = StandInDevice.start(IP, 0x33, 6, MAC);
    }
}
