/*
 * Exercises CloudApi over HTTP against StandInCloud, which forwards data frames to a StandInDevice
 * at a TCP address registered per MAC. setUp signs the app through PhoneHost, starts both servers
 * and points CloudApi at the cloud with the CLOUD_API_URL system property, which tearDown clears
 * before stopping them. Most calls follow a login with the phone's unique id. The tests cover
 * login and the online list, direct and asynchronous frame relay, phone authorisation, feedback,
 * and the numeric codes returned on session, reachability, HTTP and signature failures.
 */
package com.ixrafen.LEDWifiIxraFen.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixrafen.LEDWifiIxraFen.Common.App;
import com.ixrafen.LEDWifiIxraFen.Common.UserSession;
import com.ixrafen.LEDWifiIxraFen.Model.DeviceInfo;
import com.ixrafen.LEDWifiIxraFen.PhoneHost;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.cloud.model.DeviceRecord;
import com.signature.ApkSignature;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import smb.util.HexUtil;
import standin.StandInCloud;
import standin.StandInDevice;

/** CloudApi against the stand-in cloud, which relays DataCommand to a stand-in controller. */
@RunWith(RobolectricTestRunner.class)
public class CloudApiCloudTest {
    private static final String MAC = "ACCF23000041";
    private StandInDevice device;
    private StandInCloud cloud;
    private App app;
    private String devId;

    @Before
    public void setUp() throws Exception {
        app = App.getInstance();
        // Runs before ApkSignature.getSignature(), whose result is handed to StandInCloud a few
        // lines below.
        PhoneHost.signed();
        devId = UserSession.getInstance().getDeviceUniqueId();
        device = StandInDevice.start("127.0.0.41", 0x92, 6, MAC);
        // The cloud's URL is read back with getUrl() rather than built here.
        cloud = new StandInCloud("127.0.0.40", 0, ApkSignature.getSignature()).start();
        // This record tells the cloud where to reach the device; the module id is the one
        // getOnlineDevices reports back.
        cloud.addDevice(MAC, "HF-LPB100-ZJ200", "127.0.0.41", StandInDevice.DEFAULT_TCP_PORT);
        System.setProperty("CLOUD_API_URL", cloud.getUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty("CLOUD_API_URL");
        cloud.stop();
        device.stop();
    }

    @Test
    public void loginThenOnlineDevices() throws Exception {
        // The device is authorised for this phone's id after login and before the list is read.
        assertEquals(0, CloudApi.login(devId, app.versionName).getCode());
        cloud.authorise(MAC, devId);
        ApiResult result = CloudApi.getOnlineDevices();
        assertEquals(0, result.getCode());
        ArrayList<DeviceRecord> list = (ArrayList<DeviceRecord>) result.getData();
        assertEquals(1, list.size());
        assertEquals(MAC, list.get(0).macAddress);
        assertEquals(0x92, list.get(0).deviceType);
        assertEquals(6, list.get(0).ledVersionNum);
        assertEquals("HF-LPB100-ZJ200", list.get(0).moduleId);
        assertTrue(list.get(0).isOnline);
    }

    @Test
    public void stateQueryAndPowerFrameReachTheDevice() throws Exception {
        CloudApi.login(devId, app.versionName);
        // 14 matches the length of the status reply in LedCommandBuilderTest; the reply data comes
        // back as a hex string.
        ApiResult state = CloudApi.sendData(MAC, LedCommandBuilder.getQueryCommand(), 14);
        assertEquals(0, state.getCode());
        byte[] status = HexUtil.parseHex((String) state.getData());
        assertEquals(0x81, status[0] & 0xFF);
        assertEquals(0x23, status[2] & 0xFF);

        // A one-element array lets the anonymous callback hand back its outcome: onSuccess stores
        // the result, onError the integer code.
        final Object[] outcome = new Object[1];
        CloudApi.sendDataAsync(MAC, LedCommandBuilder.getPowerCommand(false, true), 4, new Callback() {
            public void onSuccess(Object result) {
                outcome[0] = result;
            }

            public void onError(int code, String message) {
                outcome[0] = code;
            }
        });
        // Polls up to 100 times 50 ms, idling the main looper each round in case the callback is
        // delivered through it.
        for (int i = 0; i < 100 && outcome[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // An Integer here would mean onError ran, and the message shows its code.
        assertTrue(String.valueOf(outcome[0]), outcome[0] instanceof String);
        assertFalse(device.isOn());
        List<byte[]> frames = device.getFrames();
        // The last frame the device received: 0x71 + 0x24 + 0xF0 = 0x185, checksum 0x85.
        assertEquals("71 24 f0 85 ", HexUtil.toHexString(frames.get(frames.size() - 1)));
    }

    @Test
    public void authoriseListRenameAndRevokePhones() throws Exception {
        CloudApi.login(devId, app.versionName);
        DeviceRecord module = new DeviceRecord();
        module.macAddress = MAC;
        // Two phones authorised on one MAC give two authorisations in the cloud.
        assertEquals(0, CloudApi.authorizeDevice(phone("u1", devId, "my phone"), module, app.versionName).getCode());
        assertEquals(0, CloudApi.authorizeDevice(phone("u2", "other-id", "tablet"), module, app.versionName).getCode());
        assertEquals(2, cloud.getAuthorisations(MAC).size());

        // renameDevice takes no id and renames the logged-in phone, u1 with devId, as the
        // read-back shows.
        assertEquals(0, CloudApi.renameDevice("kitchen phone").getCode());
        ArrayList<DeviceInfo> phones = (ArrayList<DeviceInfo>) CloudApi.getAuthorizedDevices(MAC).getData();
        assertEquals(2, phones.size());
        assertEquals("u1", phones.get(0).ssid);
        assertEquals(devId, phones.get(0).password);
        assertEquals("kitchen phone", phones.get(0).port);

        // Revoking by uniId removes u2; revoking by device id then removes the remaining phone,
        // leaving an empty list.
        assertEquals(0, CloudApi.removeAuthorizationByUniId("u2", MAC).getCode());
        phones = (ArrayList<DeviceInfo>) CloudApi.getAuthorizedDevices(MAC).getData();
        assertEquals(1, phones.size());
        assertEquals("u1", phones.get(0).ssid);

        assertEquals(0, CloudApi.removeAuthorization(devId, MAC).getCode());
        assertEquals(0, ((ArrayList<?>) CloudApi.getAuthorizedDevices(MAC).getData()).size());
    }

    @Test
    public void feedbackCarriesThePhoneAndApp() throws Exception {
        // The empty second argument is accepted; the cloud keeps the text as Contents and a JSON
        // string with phone and app details under Feedback.
        assertEquals(0, CloudApi.saveFeedback(devId, "", "灯不亮").getCode());
        assertEquals("灯不亮", cloud.getFeedback().get(0).get("Contents"));
        JSONObject info = new JSONObject(cloud.getFeedback().get(0).get("Feedback"));
        assertEquals(devId, info.getString("DeviceID"));
        assertEquals(app.versionName, info.getString("AppVer"));
        assertEquals("abcdef002", info.getString("AppKey"));
    }

    @Test
    public void errorsGiveTheCodesTheScreensExpect() throws Exception {
        // a session the server does not know: 3, log in again
        cloud.stop();
        // The new cloud has a new URL, so the property is set again.
        cloud = new StandInCloud("127.0.0.40", 0, null).start();
        System.setProperty("CLOUD_API_URL", cloud.getUrl());
        ApiResult result = CloudApi.getOnlineDevices();
        assertEquals(3, result.getCode());
        assertEquals("session timed out", result.getMessage());
        // a device the cloud cannot reach: 6
        CloudApi.login(devId, app.versionName);
        // The device is registered on the new cloud and then stopped, so the relay has nowhere to
        // connect.
        cloud.addDevice(MAC, "HF-LPB100-ZJ200", "127.0.0.41", StandInDevice.DEFAULT_TCP_PORT);
        device.stop();
        assertEquals(6, CloudApi.sendData(MAC, LedCommandBuilder.getQueryCommand(), 14).getCode());
        // a reply that is not HTTP 200: -1
        System.setProperty("CLOUD_API_URL", cloud.getUrl().replace("cloud.ashx", "missing"));
        // The URL now points at a path the server does not serve, since cloud.ashx was replaced.
        assertEquals(-1, CloudApi.getOnlineDevices().getCode());
    }

    @Test
    public void noSigningCertificateStopsAuthenticatedCalls() throws Exception {
        // With the package's signatures removed getSignature() returns "error", login gives -99
        // and no session, so the next call gets 3.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = null;
        assertEquals("error", ApkSignature.getSignature());
        assertEquals(-99, CloudApi.login(devId, app.versionName).getCode());
        assertEquals(3, CloudApi.getOnlineDevices().getCode());
    }

    /**
     * Fills DeviceInfo's fields as a phone record: ssid holds the uniId, password the device id
     * and port the name; ip and mac are fixed values.
     */
    private static DeviceInfo phone(String uniId, String deviceId, String name) {
        DeviceInfo d = new DeviceInfo();
        d.ssid = uniId;
        d.password = deviceId;
        d.ip = "Android";
        d.port = name;
        d.mac = "Pixel";
        return d;
    }
}
