package com.ixrafen.LEDWifiIxraFen;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.concurrent.Callable;

/** Supplies the host's part a phone gives the tests: Wi-Fi connection, signing certificate, waiting on the main looper. */
public class PhoneHost {

    /** Lets the main looper run until the condition holds; fails after ms milliseconds. */
    public static void waitFor(long ms, Callable<Boolean> condition) throws Exception {
        // The deadline is fixed once, so the time spent in the condition, in idling and in
        // sleeping all counts toward ms.
        long end = System.currentTimeMillis() + ms;
        while (!condition.call()) {
            // The deadline is checked only after the condition has failed, so the condition is
            // always called at least once, even when ms is zero.
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Posted main-thread work runs here, such as results handed back from background
            // threads, so the condition can become true. The sleep gives those threads time to
            // work.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The phone is on Wi-Fi network ssid (access point bssid) with address ip. */
    public static WifiInfo onWifi(String ssid, String bssid, String ip) throws Exception {
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID(ssid);
        shadowOf(wifi).setBSSID(bssid);
        shadowOf(wifi).setInetAddress(InetAddress.getByName(ip));
        WifiManager wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);
        shadowOf(wifiManager).setConnectionInfo(wifi);
        return wifi;
    }

    /** The installed app carries its signing certificate. */
    public static void signed() {
        Application app = RuntimeEnvironment.getApplication();
        // The package info is changed in place, so later package lookups for this app return this
        // signature.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] { new Signature("3082019a30820103a00302010202044c1b7e2d") };
    }

    /** The start screen as the launcher opens it. */
    public static ActivityController<StartActivity> launch() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), StartActivity.class);
        // setup() takes the activity through create, start and resume, so the screen is showing
        // when it is returned.
        return Robolectric.buildActivity(StartActivity.class, launch).setup();
    }

    /** The intent the activity starts next, waited for up to ms milliseconds. */
    public static Intent nextStarted(long ms, Activity activity) throws Exception {
        // This is a one-element array because the lambda can only capture final locals. The intent
        // seen by the condition is kept rather than asked for again, because each
        // getNextStartedActivity call takes it off the queue.
        final Intent[] next = new Intent[1];
        waitFor(ms, () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
