/*
 * Checks that UserControl popups and views hand the user's choice to their listener. The cases are
 * a two-wheel time picker, the away/sleep popup's presets, an action sheet, a plus button that
 * steps while held, and the header's buttons. Each test builds the view on a plain Activity and
 * overrides or registers a callback that appends to a list. It then drives the view with clicks or
 * synthetic touches and compares the list's text. Wheels need a measured layout before touches map
 * to items, so the time picker is laid out by hand.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.ixrafen.LEDWifiIxraFen.Model.TaggedValue;
import com.ixrafen.LEDWifiIxraFen.R;
import com.ixrafen.LEDWifiIxraFen.View.Wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Popups and the header report the user's choice to their owner. */
@RunWith(RobolectricTestRunner.class)
public class ViewsPopupTest {
    /**
     * A new, fully set up Activity for each test instance, used as the context and the popup
     * anchor.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static void touch(View view, int action, float y) {
        // x stays at 10 and only y matters for the vertical wheels; MotionEvent.obtain draws from
        // a pool, so each event is recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(0, 0, action, 10, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Drags a wheel by a number of items; positive moves the items up (to later ones). */
    private static void drag(WheelView wheel, float items) {
        // Worked example: a 500-pixel-high wheel gives a 100-pixel step, so items = 2.3 moves the
        // finger up 230 pixels from the middle.
        float step = wheel.getHeight() / 5f;
        float middle = wheel.getHeight() / 2f;
        touch(wheel, MotionEvent.ACTION_DOWN, middle);
        touch(wheel, MotionEvent.ACTION_MOVE, middle - items * step);
        touch(wheel, MotionEvent.ACTION_UP, middle - items * step);
    }

    @Test
    public void timePickerConfirmsTheItemsTheWheelsSettledOn() {
        final List<String> times = new ArrayList<String>();
        TimerPickerPopup picker = new TimerPickerPopup(activity) {
            @Override
            public void onTimeSelected(int hour, int mins) {
                times.add(hour + ":" + mins);
            }
        };
        // Setting 20:30 before show gives the wheels known starting items.
        picker.setTime(20, 30);
        picker.show(activity.getWindow().getDecorView());
        View root = picker.getView();
        // The popup content is measured and laid out by hand at 480×800 so the wheels have a
        // height before drag computes its step.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        WheelView hours = (WheelView) root.findViewById(R.id.wheelViewHour);
        WheelView mins = (WheelView) root.findViewById(R.id.wheelViewMins);

        // Worked example: 20 moved up by 2.3 items settles on 22, and 30 moved down by one item
        // gives 29, hence "[22:29]".
        drag(hours, 2.3f);
        drag(mins, -1);
        root.findViewById(R.id.btnConfirm).performClick();
        assertEquals("[22:29]", times.toString());
        assertFalse(picker.popupWindow.isShowing());

        // The minutes wheel runs on from 0 back to 59; the hours stop at 23.
        picker.setTime(23, 0);
        drag(hours, 1);
        drag(mins, -1);
        // The second confirm is expected at index 1 of times, after the first report.
        root.findViewById(R.id.btnConfirm).performClick();
        assertEquals("23:59", times.get(1));
    }

    @Test
    public void awayPresetReplacesAStoredHourAndMinutes() {
        final List<Integer> times = new ArrayList<Integer>();
        // The values passed to the constructor do not reach onConfirm once a preset is tapped;
        // each confirm reports the latest preset's number.
        AwaySleepPopup away = new AwaySleepPopup(activity, -1, -1, -1, 90, 34) {
            @Override
            public void onConfirm(int r, int g, int b, int time) {
                times.add(time);
            }
        };
        // Preset then confirm, twice; the second preset replaces the first rather than adding to
        // it, as 60 and not 65 shows.
        away.getView().findViewById(R.id.uc_pop_custom_cct_profileslight_awaysleep_tvPresetTime5).performClick();
        away.getView().findViewById(R.id.uc_pop_custom_cct_profileslight_awaysleep_btnConfirm).performClick();
        away.getView().findViewById(R.id.uc_pop_custom_cct_profileslight_awaysleep_tvPresetTime60).performClick();
        away.getView().findViewById(R.id.uc_pop_custom_cct_profileslight_awaysleep_btnConfirm).performClick();
        assertEquals("[5, 60]", times.toString());
    }

    @Test
    public void actionSheetReportsTheChosenItemAndCloses() {
        final List<String> chosen = new ArrayList<String>();
        ActionSheetPopup sheet = new ActionSheetPopup(activity) {
            @Override
            public void onItemSelected(int position, TaggedValue value) {
                chosen.add(position + " " + value.code + " " + value.text);
            }
        };
        ArrayList<TaggedValue> items = new ArrayList<TaggedValue>();
        items.add(new TaggedValue(7, "Rename"));
        items.add(new TaggedValue(9, "Delete"));
        sheet.setItems(items);
        sheet.show(activity.getWindow().getDecorView());
        ListView list = (ListView) sheet.getView().findViewById(R.id.lstView);
        // Worked example: position 1 is the second item, so the listener gets 1 with code 9 and
        // text "Delete", and the sheet closes itself after reporting.
        list.performItemClick(null, 1, 1);
        assertEquals("[1 9 Delete]", chosen.toString());
        assertFalse(sheet.popup.isShowing());
    }

    @Test
    public void holdingPlusRepeatsStepsAndReleaseCommitsTheLevel() throws Exception {
        SeekBarAdjustableView adjust = new SeekBarAdjustableView(activity, Robolectric.buildAttributeSet().build());
        final List<String> calls = new ArrayList<String>();
        adjust.setCallback(new AdjustListener() {
            @Override
            public void onValueChanged(float value) {
                calls.add("changed");
            }

            @Override
            public void onValueChanging(float value) {
                calls.add("changing");
            }

            @Override
            public void onValueCommitted(float value) {
                calls.add("committed " + value);
            }

            @Override
            public void onValueSet(float value, boolean fromUser) {
            }
        });
        // Worked example: 0.5 puts the bar at 50; one tap steps to 51 and commits 51 / 100 = 0.51
        // without any changing call.
        adjust.setProgressFraction(0.5f);
        adjust.btnSpeedAdd.performClick();
        assertEquals("[committed 0.51]", calls.toString());

        calls.clear();
        // The long click starts steps posted to the main looper; the loop sleeps and idles the
        // looper until three calls arrive or 5 s pass.
        adjust.btnSpeedAdd.performLongClick();
        long end = System.currentTimeMillis() + 5000;
        while (calls.size() < 3 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The last step and the commit are expected from this ACTION_UP on the held button.
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0);
        adjust.btnSpeedAdd.dispatchTouchEvent(up);
        shadowOf(Looper.getMainLooper()).idle();
        // Every call except the final commit is a step made while the button was held.
        int repeats = calls.size() - 1;
        assertTrue(repeats >= 3);
        assertEquals("changing", calls.get(0));
        // The release steps once more and commits the level reached.
        assertEquals(51 + repeats + 1, adjust.seekBarSpeed.getProgress());
        assertEquals("committed " + (adjust.seekBarSpeed.getProgress() / 100.0f), calls.get(calls.size() - 1));
    }

    @Test
    public void headerClockOpensTimersAndPowerButtonsSwitchThePower() {
        LEDHeadView head = new LEDHeadView(activity, Robolectric.buildAttributeSet().build());
        final List<String> calls = new ArrayList<String>();
        head.setCallback(new PopupActionListener() {
            @Override
            public void onStateChanged(boolean on) {
                calls.add("power " + on);
            }

            @Override
            public void onStart() {
                calls.add("back");
            }

            @Override
            public void onStop() {
                calls.add("timers");
            }
        });
        // Power state true shows btnPowerOn; tapping it reports false, and btnPowerOff then
        // reports true.
        head.setPowerState(true);
        assertTrue(head.btnPowerOn.getVisibility() == View.VISIBLE);
        head.btnPowerOn.performClick();
        head.btnPowerOff.performClick();
        // The clock button reaches onStop and the menu button onStart, which the test records as
        // "timers" and "back".
        head.btnClock.performClick();
        head.btnMenu.performClick();
        assertEquals("[power false, power true, timers, back]", calls.toString());
    }
}
