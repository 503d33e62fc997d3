/*
 * Drives the colour and angle pickers with synthetic touches and checks the values their listeners
 * receive. layout and touch are public static because TimerEditJobTest uses them on the editor's
 * colour wheel. A view must be laid out through layout before touches map to coordinates.
 * Color16View opens a colour popup per cell and stores the confirmed colour at that cell's index.
 * HSVColorWheel maps a point to hue and saturation, HSVBrightnessWheel maps it to an angle,
 * HSVColorFish maps it to one of twelve sectors, and VerticalSeekBar reads its rotation from a
 * layout attribute.
 */
package com.ixrafen.LEDWifiIxraFen.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The picking views report what lies under the finger. */
@RunWith(RobolectricTestRunner.class)
public class ViewsPickerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    public static void touch(View view, int action, float x, float y) {
        // Coordinates are relative to the view; MotionEvent.obtain draws from a pool, so the event
        // is recycled once dispatched.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    public static void layout(View view, int width, int height) {
        // EXACTLY specs force the given size whatever the view would ask for, and layout at (0, 0)
        // makes touch coordinates match view coordinates.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    @Test
    public void gridCellTapPicksTheWheelColourUnderTheFinger() {
        Color16View grid = new Color16View(activity, null);
        activity.setContentView(grid);
        final List<String> changes = new ArrayList<String>();
        grid.setColorListener(new ChangeListener() {
            @Override
            public void onChange() {
                changes.add("changed");
            }
        });
        ((ViewGroup) grid.getChildAt(0)).getChildAt(2).performClick();
        // The tap on the third cell, index 2, of the first child row opened the popup read here;
        // its confirmed colour is stored at index 2 of getColors.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View picker = popup.getContentView();
        // The popup content is laid out at 200×400 so the wheel inside gets its 200-pixel width,
        // which the next assert confirms.
        layout(picker, 200, 400);
        View wheel = picker.findViewById(R.id.uc_pop_seletor_color_hSVColorWheel1);
        assertEquals(200, wheel.getWidth());

        // The top centre is hue 90; the right edge at mid height is hue 0 at full saturation.
        touch(wheel, MotionEvent.ACTION_DOWN, 100, 0);
        // Worked example: the wheel's centre is (100, 100) with radius 100, so (199, 100) lies
        // just inside the right edge and the read-out shows R:255 G:0 B:0.
        touch(wheel, MotionEvent.ACTION_MOVE, 199, 100);
        touch(wheel, MotionEvent.ACTION_UP, 199, 100);
        assertEquals("R:255 G:0 B:0",
                ((TextView) picker.findViewById(R.id.uc_pop_seletor_color_rGBView1)).getText().toString());

        picker.findViewById(R.id.uc_pop_seletor_color_btnConfirm).performClick();
        assertEquals(Color.RED, grid.getColors()[2]);
        // Cell 1 was never touched and stays 0, and the listener fires once, on confirm.
        assertEquals(0, grid.getColors()[1]);
        assertEquals("[changed]", changes.toString());
        assertFalse(popup.isShowing());
    }

    @Test
    public void wheelFollowsTheFingerThenReportsWhereItLifts() {
        HSVColorWheel wheel = new HSVColorWheel(activity);
        // 200×200 puts the centre at (100, 100) with radius 100.
        layout(wheel, 200, 200);
        final List<Integer> moving = new ArrayList<Integer>();
        final List<Integer> lifted = new ArrayList<Integer>();
        wheel.setOnColorSelectedListener(new ColorPickerListener() {
            @Override
            public void onSliderChanged(Integer select) {
                moving.add(select);
            }

            @Override
            public void onSliderChanging(Integer select) {
                lifted.add(select);
            }
        });
        // Worked example: (100, 0) is on the rim straight above the centre, hue 90 at saturation
        // 1; lifting at (100, 100), the centre, gives white.
        touch(wheel, MotionEvent.ACTION_DOWN, 100, 0);
        touch(wheel, MotionEvent.ACTION_UP, 100, 100);
        float[] hsv = new float[3];
        Color.colorToHSV(moving.get(0), hsv);
        assertEquals(90f, hsv[0], 1f);
        assertEquals(1f, hsv[1], 0.01f);
        // The centre is white, and only the lift is reported as final.
        assertEquals(1, moving.size());
        assertEquals(Integer.valueOf(Color.WHITE), lifted.get(0));
    }

    @Test
    public void brightnessWheelReportsTheAngleClockwiseFromTwelve() {
        HSVBrightnessWheel wheel = new HSVBrightnessWheel(activity, null);
        layout(wheel, 200, 200);
        final List<String> calls = new ArrayList<String>();
        wheel.setOnAngleChangedListener(new AngleChangeListener() {
            @Override
            public void onScrollProgress(int angle) {
                calls.add("progress " + angle);
            }

            @Override
            public void onScrollEnd(int angle) {
                calls.add("end " + angle);
            }
        });
        // Worked example: from the centre (100, 100), (190, 100) is at three o'clock, 90°
        // clockwise from twelve; (100, 190) is 180; (10, 100) is 270, reported through onScrollEnd
        // on the lift.
        touch(wheel, MotionEvent.ACTION_DOWN, 190, 100);
        touch(wheel, MotionEvent.ACTION_MOVE, 100, 190);
        touch(wheel, MotionEvent.ACTION_UP, 10, 100);
        assertEquals("[progress 90, progress 180, end 270]", calls.toString());
    }

    @Test
    public void fishWheelReportsTheSceneOfTheTappedSector() {
        HSVColorFish fish = new HSVColorFish(activity, null);
        // 240×240 puts the centre at (120, 120) with radius 120.
        layout(fish, 240, 240);
        final List<Integer> scenes = new ArrayList<Integer>();
        fish.setOnColorSelectedListener(new ColorListener() {
            @Override
            public void onColorSet(Integer scene) {
                scenes.add(scene);
            }
        });
        // Just right of twelve o'clock is scene 1, three o'clock starts scene 4, just left of
        // twelve is scene 12; a corner outside the wheel reports nothing.
        for (float[] p : new float[][] {{125, 5}, {235, 121}, {115, 5}, {2, 2}}) {
            touch(fish, MotionEvent.ACTION_DOWN, p[0], p[1]);
            touch(fish, MotionEvent.ACTION_UP, p[0], p[1]);
        }
        // Worked example with twelve 30° sectors clockwise from twelve: (125, 5) is at about 2°,
        // sector 1; (235, 121) is at about 90.5°, the start of sector 4; (115, 5) is at about
        // 357.5°, sector 12; (2, 2) is about 167 pixels from the centre, beyond the radius.
        assertEquals("[1, 4, 12]", scenes.toString());
    }

    @Test
    public void verticalSeekBarTakesItsRotationFromTheLayout() {
        // StyleableAttrs.VerticalSeekBar must hold the id that res pins for seekBarRotation.
        View screen = LayoutInflater.from(activity).inflate(R.layout.activity_ctr_brightness, null);
        // The expected 270 comes from the seekBarRotation attribute in activity_ctr_brightness, so
        // inflating the real layout checks that the attribute id resolves.
        assertEquals(270, ((VerticalSeekBar) screen.findViewById(R.id.mySeekBarBrightness)).getOrientation());
    }
}
