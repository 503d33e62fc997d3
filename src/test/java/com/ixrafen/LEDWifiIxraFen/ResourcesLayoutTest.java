/*
 * Uses reflection over R.string to check that every help_ string, except the help_category_ ones,
 * names an asset that opens and has a non-zero first byte, and that exactly 29 such pages exist;
 * one more asset is opened by its literal name.
 */
package com.ixrafen.LEDWifiIxraFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.InputStream;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resources the screens are built from: the help pages. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesLayoutTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyHelpPageStringNamesAnAsset() throws Exception {
        int pages = 0;
        for (Field f : R.string.class.getFields()) {
            if (!f.getName().startsWith("help_") || f.getName().startsWith("help_category_")) {
                continue;
            }
            InputStream in = context.getAssets().open(context.getString(f.getInt(null)));
            // read() returns -1 for an empty file, so this fails on empty assets and also on
            // assets whose first byte is 0.
            assertTrue(f.getName(), in.read() > 0);
            in.close();
            pages++;
        }
        // Adding or removing a help_ page string changes this count.
        assertEquals(29, pages);
        context.getAssets().open("help_tommx_cn.htm").close();
    }
}
