package com.ixrafen.LEDWifiIxraFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.all.utils.UpdateManager;
import com.example.smartlinklib.SmartLinker;
import com.ixrafen.LEDWifiIxraFen.Common.UserSession;
import com.ixrafen.LEDWifiIxraFen.net2.GatewaySender;
import com.ixrafen.LEDWifiIxraFen.net2.LocalSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandInCloud;
import standin.StandInDevice;

/**
 * Starts the program (not a test: the normal test run skips it). Robolectric is the host; two stand-in
 * controllers (127.0.0.140 of type 146, 127.0.0.141 an RGBW bulb) and the stand-in cloud with the version
 * server (127.0.0.142) run on loopback, and the fixed addresses the code names are pointed at loopback.
 * The host gives only
 * what a phone would: a connected Wi-Fi (SSID, BSSID, IP 127.0.0.1), the manifest's permissions, the
 * installed app's signing certificate. StartActivity is started from the launcher intent, the scan runs
 * for real; each screen's visible texts are printed as they change, and the windows are written as PNGs
 * to target/screens/.
 *
 * <pre>mvn -B -ntp test -Dtest=RunProgram -Dsurefire.failIfNoSpecifiedTests=false</pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunProgram {
    /**
     * Relative to the working directory, which is the project root under mvn.
     */
    private static final File SCREENS = new File("target/screens");
    /**
     * Last texts printed. Output happens only when the screen changes, and the start loop also
     * checks these texts.
     */
    private String lastShown;

    @Test
    public void run() throws Exception {
        StandInDevice tommox = StandInDevice.start("127.0.0.140", 146, 6, "ACCF23000140");
        StandInDevice bulb = StandInDevice.start("127.0.0.141", 0x44, 6, "ACCF23000141");
        StandInCloud cloud = new StandInCloud("127.0.0.142", 0, null).start();
        cloud.addDevice("ACCF23000140", "HF-LPB100-ZJ200", "127.0.0.140", 5577);
        cloud.addDevice("ACCF23000141", "HF-LPB100-ZJ200", "127.0.0.141", 5577);
        System.setProperty("CLOUD_API_URL", cloud.getUrl());
        System.setProperty("UPDATE_APK_URL", cloud.getUrl().replace(StandInCloud.PATH, "/app.apk"));
        UpdateManager.versionUrl = cloud.getVersionUrl();
        SmartLinker.broadcastHost = "127.0.0.143";
        GatewaySender.primaryAddress = "127.0.0.140";
        GatewaySender.secondaryAddress = "127.0.0.141";
        LocalSender.address = "127.0.0.140";
        try {
            phone();
            Application app = RuntimeEnvironment.getApplication();
            // this phone is authorised for both controllers; the version server offers a newer version
            cloud.authorise("ACCF23000140", UserSession.getInstance().getDeviceUniqueId());
            cloud.authorise("ACCF23000141", UserSession.getInstance().getDeviceUniqueId());
            // One above the installed versionCode, so the server always offers a newer version (12
            // gives 13).
            cloud.setNewestVersion(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode + 1);
            System.out.println("application " + app.getClass().getName() + ", Wi-Fi HomeNet 127.0.0.1;"
                    + " stand-in controllers 127.0.0.140 (type 146), 127.0.0.141 (type 0x44); stand-in cloud "
                    + cloud.getUrl());
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            assertNotNull("no launcher activity", launch);
            System.out.println("launcher intent: " + launch);

            ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class, launch).setup();
            final Intent[] next = new Intent[1];
            boolean drawn = false;
            // Sixty seconds for the start screen to open the next activity.
            long end = System.currentTimeMillis() + 60000;
            while ((next[0] = shadowOf(start.get()).getNextStartedActivity()) == null) {
                if (System.currentTimeMillis() > end) {
                    fail("the start screen opened nothing");
                }
                show(start.get());
                // Take the screenshot once some visible text contains "%". If the window has no
                // size yet, drawn stays false and the next pass tries again.
                if (!drawn && lastShown.contains("%")) {
                    drawn = screenshot(start.get(), "start.png");
                }
                step();
            }
            show(start.get());
            assertEquals(DeviceListActivity.class.getName(), next[0].getComponent().getClassName());
            // The start screen is torn down before the device list is built.
            start.pause().stop().destroy();

            ActivityController<DeviceListActivity> list = Robolectric.buildActivity(DeviceListActivity.class, next[0])
                    .setup();
            final DeviceListActivity activity = list.get();
            // Must run before the device list is drawn so the tab indicators sit in the TabWidget
            // as on a device.
            tabsIntoTabWidget((TabHost) activity.findViewById(android.R.id.tabhost));
            waitFor(activity, () -> texts(activity.getWindow().getDecorView()).contains("ACCF23000140"));
            show(activity);
            screenshot(activity, "device-list.png");
            // Waits for any showing dialog and then prints its texts.
            waitFor(activity, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            show("Dialog", ShadowDialog.getLatestDialog().getWindow().getDecorView());
            list.pause().stop().destroy();
        } finally {
            tommox.stop();
            bulb.stop();
            cloud.stop();
            System.clearProperty("CLOUD_API_URL");
            System.clearProperty("UPDATE_APK_URL");
            UpdateManager.versionUrl = null;
        }
    }

    /** The host's part a phone gives: Wi-Fi connection, granted permissions, signing certificate. */
    private static void phone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PhoneHost.onWifi("HomeNet", "11:22:33:44:55:66", "127.0.0.1");
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS);
        // Grants every permission the manifest requests, as an installed app would have them.
        shadowOf(app).grantPermissions(info.requestedPermissions);
        // Storage is reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PhoneHost.signed();
    }

    /**
     * Robolectric's ShadowTabHost.addTab adds each tab's indicator to the TabHost itself; Android's
     * TabHost.addTab adds it to the TabWidget (weight 1, full height) and marks the current tab there.
     */
    private static void tabsIntoTabWidget(TabHost tabHost) {
        TabWidget tabWidget = tabHost.getTabWidget();
        // Child 0 stays in place. Index 1 is always taken next, so the indicators keep their
        // order.
        while (tabHost.getChildCount() > 1) {
            View indicator = tabHost.getChildAt(1);
            tabHost.removeViewAt(1);
            // Width 0 with weight 1 gives each tab an equal share of the row.
            indicator.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
            tabWidget.addView(indicator);
        }
        // Marks the current tab in the TabWidget only after all indicators have moved there.
        tabWidget.setCurrentTab(tabHost.getCurrentTab());
    }

    /**
     * Thirty seconds, printing screen changes while waiting.
     */
    private void waitFor(Activity activity, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out on " + activity.getClass().getSimpleName());
            }
            show(activity);
            step();
        }
    }

    /** Lets the main looper run (frames included) and the stand-ins answer. */
    private static void step() throws InterruptedException {
        // Advances the looper clock by 20 ms so posted work and frames run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Thread.sleep(20);
    }

    /** Prints the screen's visible texts when they changed. */
    private void show(Activity activity) {
        show(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
    }

    private void show(String name, View window) {
        // Texts are joined with " | " into one line per change.
        String shown = String.join(" | ", texts(window));
        if (!shown.equals(lastShown)) {
            System.out.println("[" + name + "] " + shown);
            lastShown = shown;
        }
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view's children are skipped along with it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                // Newlines are replaced so each screen prints on one line.
                out.add(text.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the window (decor view) into a bitmap and writes it as a PNG under target/screens. */
    private static boolean screenshot(Activity activity, String name) throws Exception {
        // A step first so a layout and draw pass has happened.
        step();
        View decor = activity.getWindow().getDecorView();
        // Zero size means no layout yet. Returning false lets the caller try again later.
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            return false;
        }
        // At w360dp-h640dp-xhdpi (factor 2) the full screen is 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        SCREENS.mkdirs();
        File file = new File(SCREENS, name);
        FileOutputStream out = new FileOutputStream(file);
        try {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        System.out.println("window written to " + file.getPath() + " (" + decor.getWidth() + "x"
                + decor.getHeight() + ")");
        return true;
    }
}
