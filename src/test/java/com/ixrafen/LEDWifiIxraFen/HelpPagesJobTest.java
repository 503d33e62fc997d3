/*
 * Walks from the settings screen through the three help levels to one asset page. Each next
 * activity is built from the intent the previous one started, since Robolectric records started
 * activities and does not launch them. Along the way it checks the list counts, the titles, the
 * loaded URL and that the asset can be read.
 */
package com.ixrafen.LEDWifiIxraFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.Collections;

/**
 * The settings screen's Help button opens the categories, a category its topics, a topic
 * its page, loaded from the app's assets.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpPagesJobTest {

    @After
    public void tearDown() {
        // Each test calls DeviceManager.init, which leaves a shared instance behind. Clearing it
        // keeps later tests from seeing this test's devices.
        DeviceManager.getInstance().clear();
    }

    private static void tap(ListView list, int position) {
        // performItemClick needs a row view, so the adapter builds one for the position, and the
        // position also serves as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Idling the main looper runs the work the click posted, so the started intent is recorded
        // before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void helpButtonLeadsThroughCategoryAndTopicToTheAssetPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PhoneHost.onWifi("HomeNet", "11:22:33:44:55:66", "127.0.0.1");
        // The network name matches the one given to PhoneHost.onWifi, and the device list is
        // empty, since only the settings screen is needed.
        DeviceManager.init(Collections.emptyList(), app, "HomeNet");
        // as the full device list's settings button starts it
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent(app, SettingActivity.class).putExtra("update", false)).setup().get();

        settings.findViewById(R.id.btnHelp).performClick();
        // The recorded intent carries whatever the settings screen put in it into the help screen.
        Intent toHelp = shadowOf(settings).getNextStartedActivity();
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, toHelp).setup().get();
        ListView categories = (ListView) help.findViewById(R.id.list);
        // The help screen lists five categories.
        assertEquals(5, categories.getAdapter().getCount());

        tap(categories, 0);
        HelpListActivity topics = Robolectric.buildActivity(HelpListActivity.class,
                shadowOf(help).getNextStartedActivity()).setup().get();
        // Category 0 opens the bulb topics, whose title heads the topic screen.
        assertEquals(app.getString(R.string.help_category_bulb_title),
                ((TextView) topics.findViewById(R.id.tvItemTitle)).getText().toString());
        ListView list = (ListView) topics.findViewById(R.id.list);
        assertEquals(5, list.getAdapter().getCount());

        // Topic 1 opens the reload page.
        tap(list, 1);
        HelpDetailActivity detail = Robolectric.buildActivity(HelpDetailActivity.class,
                shadowOf(topics).getNextStartedActivity()).setup().get();
        assertEquals(app.getString(R.string.helpvalue_bulb_reload),
                ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
        // The WebView's shadow reports the last URL passed to it.
        String url = shadowOf((WebView) detail.findViewById(R.id.webView1)).getLastLoadedUrl();
        assertEquals("file:///android_asset/help_bulb_reload.htm", url);
        // Strips the asset prefix and opens the same file from the app's assets. A read of at
        // least 0 means the page has at least one byte.
        InputStream page = app.getAssets().open(url.substring("file:///android_asset/".length()));
        assertTrue(page.read() >= 0);
        page.close();
    }
}
