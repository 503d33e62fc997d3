package com.ixrafen.LEDWifiIxraFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.util.Xml;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.lang.reflect.Field;

import org.junit.Test;
import org.xmlpull.v1.XmlPullParser;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The resources the screens are built from: layouts with the views the code looks up, tab icons, help pages. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesLayoutTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private View inflate(int layout) {
        return LayoutInflater.from(context).inflate(layout, null);
    }

    @Test
    public void settingsScreenHasTheViewsSettingActivityBinds() {
        View root = inflate(R.layout.activity_settging);
        assertTrue(root.findViewById(R.id.layoutRoot) instanceof LinearLayout);
        assertTrue(root.findViewById(R.id.btnBack) instanceof ImageButton);
        assertTrue(root.findViewById(R.id.list) instanceof ListView);
        assertNotNull(root.findViewById(android.R.id.empty));
        assertTrue(root.findViewById(R.id.btnHelp) instanceof Button);
        assertTrue(root.findViewById(R.id.btnConnectToRouter) instanceof Button);
        assertTrue(root.findViewById(R.id.tvVer) instanceof TextView);
    }

    @Test
    public void popupAndCellLayoutsHaveTheirViews() {
        View popup = inflate(R.layout.uc_pop_wifipassword);
        assertTrue(popup.findViewById(R.id.tvSSID) instanceof TextView);
        assertTrue(popup.findViewById(R.id.txtPassword) instanceof EditText);
        assertEquals(context.getString(R.string.str_confirm),
                ((Button) popup.findViewById(R.id.btnConfirm)).getText().toString());

        View cell = inflate(R.layout.uc_cell_wifi);
        assertTrue(cell.findViewById(R.id.iv_wifi) instanceof ImageView);
        assertTrue(cell.findViewById(R.id.iv_wifiLock) instanceof ImageView);
        assertTrue(cell.findViewById(R.id.tvName) instanceof TextView);

        View feedback = inflate(R.layout.activity_feedback);
        assertTrue(feedback.findViewById(R.id.activity_feedback_editText) instanceof EditText);
        assertTrue(feedback.findViewById(R.id.activity_feedback_buttonSubmit) instanceof Button);
        assertNotNull(feedback.findViewById(R.id.activity_feedback_imageViewBack));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tabIconShowsAnotherPictureWhenSelected() {
        StateListDrawable icon = (StateListDrawable) context.getResources().getDrawable(R.drawable.sel_img_tab_local);
        icon.setState(new int[] { android.R.attr.state_selected });
        Drawable selected = icon.getCurrent();
        icon.setState(new int[0]);
        Drawable plain = icon.getCurrent();
        Bitmap on = ((BitmapDrawable) selected).getBitmap();
        Bitmap off = ((BitmapDrawable) plain).getBitmap();
        assertNotEquals(off.getPixel(off.getWidth() / 2, 2), on.getPixel(on.getWidth() / 2, 2));
    }

    @Test
    public void brightnessBarRotationIsReadThroughTheIdInStyleableAttrs() throws Exception {
        XmlResourceParser parser = context.getResources().getLayout(R.layout.activity_ctr_brightness);
        while (!(parser.next() == XmlPullParser.START_TAG && parser.getName().endsWith("VerticalSeekBar"))) {
        }
        TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), StyleableAttrs.VerticalSeekBar);
        assertEquals(270, a.getInteger(0, 0));
        a.recycle();
    }

    @Test
    public void everyHelpPageStringNamesAnAsset() throws Exception {
        int pages = 0;
        for (Field f : R.string.class.getFields()) {
            if (!f.getName().startsWith("help_") || f.getName().startsWith("help_category_")) {
                continue;
            }
            InputStream in = context.getAssets().open(context.getString(f.getInt(null)));
            assertTrue(f.getName(), in.read() > 0);
            in.close();
            pages++;
        }
        assertEquals(29, pages);
        context.getAssets().open("help_tommx_cn.htm").close();
    }
}
