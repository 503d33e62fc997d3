/*
 * Runs SettingDeviceActivity under Robolectric against a StandInDevice that the activity finds
 * through DeviceManager by its "IpAddress" extra. Each test acts through the activity's views and
 * dialogs, then polls the device's recorded AT settings and UDP texts until the expected command
 * shows up. setUp and tearDown pair start and init with clear and stop, so every test begins with
 * a fresh device and manager.
 */
package com.ixrafen.LEDWifiIxraFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixrafen.LEDWifiIxraFen.Model.DeviceAddress;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.concurrent.Callable;

import standin.StandInDevice;

/** The module Wi-Fi settings of one controller, against a stand-in on 127.0.0.80. */
@RunWith(RobolectricTestRunner.class)
public class SettingDeviceActivityTest {
    private static final String IP = "127.0.0.80";
    private static final String MAC = "ACCF23000080";
    private StandInDevice device;
    private SettingDeviceActivity activity;

    @Before
    public void setUp() throws Exception {
        // The same IP and MAC go to DeviceManager below as one comma-separated address, so the
        // manager's entry points at this device.
        device = StandInDevice.start(IP, 0x33, 6, MAC);
        DeviceManager.init(Collections.singletonList(DeviceAddress.parse(IP + "," + MAC + ",HF-LPB100-ZJ200")),
                RuntimeEnvironment.getApplication(), "HomeNet");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingDeviceActivity.class);
        intent.putExtra("IpAddress", IP);
        // setup() takes the activity through its startup, but the module reads answer on other
        // threads, hence the wait that follows.
        activity = Robolectric.buildActivity(SettingDeviceActivity.class, intent).setup().get();
        // the settings and then the link quality are read from the module
        waitFor(() -> activity.tvSTASsid.getText().toString().contains(") -"));
    }

    @After
    public void tearDown() {
        // DeviceManager is a shared instance, so clearing it keeps this test's controller out of
        // the next test.
        DeviceManager.getInstance().clear();
        device.stop();
    }

    /**
     * Device replies arrive asynchronously, so checks poll for up to 15 seconds instead of
     * asserting at once.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        PhoneHost.waitFor(15000, condition);
    }

    /**
     * Confirms the most recent dialog, then idles the main looper so that work posted by the click
     * runs before the test goes on.
     */
    private void answerYes() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheModuleSettingsAndSwitchesTheModuleToAccessPointMode() throws Exception {
        assertTrue(activity.chkSTACheck.isChecked());
        assertTrue(activity.tvSTASsid.getText().toString().startsWith("HomeNet ("));
        assertEquals("LEDnet000080", activity.tvAPSsid.getText().toString());
        // The station password starts out masked.
        assertTrue(activity.tvSTAPassword.getText().toString().startsWith("********"));

        // Each tap toggles the field between the plain password and the mask.
        activity.tvSTAPassword.performClick();
        assertEquals("secret", activity.tvSTAPassword.getText().toString());
        activity.tvSTAPassword.performClick();
        assertTrue(activity.tvSTAPassword.getText().toString().startsWith("********"));

        CheckBox sta = activity.chkSTACheck;
        // Unchecking station mode asks for confirmation before anything is sent to the module.
        sta.performClick();
        answerYes();
        waitFor(() -> "AP".equals(device.getAtSettings().get("WMODE")));
        // the new mode takes effect through a restart of the module
        waitFor(() -> device.getUdpTexts().contains("AT+Z\r"));
        // Once the switch goes through, the box stays unchecked.
        assertFalse(sta.isChecked());
    }

    @Test
    public void editsTheDeviceAccessPointFromItsCurrentSettings() throws Exception {
        activity.findViewById(R.id.btnModifyAP).performClick();
        // The edit popup's fields live in the controller's view, not in the activity's own layout.
        EditText ssid = (EditText) activity.controller.getView().findViewById(R.id.txtSSID);
        CheckBox requestPassword = (CheckBox) activity.controller.getView().findViewById(R.id.chkRequestPWD);
        // the popup shows the access point, not the router the module joined
        assertEquals("000080", ssid.getText().toString());
        assertFalse(requestPassword.isChecked());

        // Only the part after the "LEDnet" prefix is edited, so typing "Garden" yields the access
        // point name "LEDnetGarden".
        ssid.setText("Garden");
        requestPassword.setChecked(true);
        ((EditText) activity.controller.getView().findViewById(R.id.txtPassword)).setText("longsecret");
        activity.controller.getView().findViewById(R.id.btnConfirm).performClick();

        waitFor(() -> device.getAtSettings().get("WAP").contains("LEDnetGarden"));
        // With a password requested, the key is sent as "WPA2PSK,AES," followed by the typed
        // password.
        waitFor(() -> "WPA2PSK,AES,longsecret".equals(device.getAtSettings().get("WAKEY")));
        waitFor(() -> "LEDnetGarden".equals(activity.tvAPSsid.getText().toString()));
        // the new access point takes effect through a restart of the module
        waitFor(() -> device.getUdpTexts().contains("AT+Z\r"));
    }

    @Test
    public void factoryResetAsksFirstThenReloadsTheModuleDefaults() throws Exception {
        activity.findViewById(R.id.btnReset).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The negative button cancels the factory reset.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This is checked right after the looper idles, with no polling, so it only shows that no
        // reload command was sent by that point.
        assertFalse(device.getUdpTexts().contains("AT+RELD\r"));

        activity.findViewById(R.id.btnReset).performClick();
        answerYes();
        waitFor(() -> device.getUdpTexts().contains("AT+RELD\r"));
    }
}
