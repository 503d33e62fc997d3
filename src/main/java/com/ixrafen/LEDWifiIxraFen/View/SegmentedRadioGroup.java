/*
 * Restyles its RadioButton children once, after inflation: each gets a state-list background,
 * centred text and padding, and its radio circle is removed. Children added later keep their own
 * look.
 */
package com.ixrafen.LEDWifiIxraFen.View;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * A row of radio buttons drawn as one segmented control: the outer segments get rounded outer
 * corners, and the checked segment is filled.
 */
public class SegmentedRadioGroup extends RadioGroup {
    private static final int COLOR = 0xFF1F9DDA;

    public SegmentedRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int count = getChildCount();
        // 6 dp corners; the padding is 12 dp at the sides and 6 dp at top and bottom.
        float radius = 6 * getResources().getDisplayMetrics().density;
        int padding = (int) (2 * radius);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (!(child instanceof RadioButton)) {
                continue;
            }
            // i counts all children, so the rounding follows child positions; a lone child gets
            // all four corners rounded.
            float left = i == 0 ? radius : 0;
            float right = i == count - 1 ? radius : 0;
            // GradientDrawable reads these as x,y pairs for top-left, top-right, bottom-right and
            // bottom-left.
            float[] radii = {left, left, right, right, right, right, left, left};
            StateListDrawable background = new StateListDrawable();
            // The first matching state wins, so the checked entry must come before the empty set,
            // which matches every state.
            background.addState(new int[] {android.R.attr.state_checked}, segment(radii, true));
            background.addState(new int[0], segment(radii, false));
            RadioButton button = (RadioButton) child;
            button.setBackgroundDrawable(background);
            button.setButtonDrawable(null);
            button.setGravity(Gravity.CENTER);
            button.setPadding(padding, padding / 2, padding, padding / 2);
            button.setTextColor(new ColorStateList(
                    new int[][] {{android.R.attr.state_checked}, {}}, new int[] {Color.WHITE, COLOR}));
        }
    }

    private GradientDrawable segment(float[] radii, boolean checked) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radii);
        drawable.setColor(checked ? COLOR : Color.WHITE);
        // A border of density pixels, about 1 dp, truncated to whole pixels.
        drawable.setStroke((int) getResources().getDisplayMetrics().density, COLOR);
        return drawable;
    }
}
