package com.ixrafen.LEDWifiIxraFen.View;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small red badge over the top right corner of a target view. The target is moved into a
 * FrameLayout that takes its place, and the badge is laid over it, hidden until show().
 */
public class BadgeView extends TextView {

    public BadgeView(Context context, View target) {
        super(context);
        // Sizes are given in dp. For example, at density 2 the corner radius is 16 px and the side
        // padding 8 px.
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(8 * density);
        setBackgroundDrawable(background);
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(11);
        int padding = (int) (4 * density);
        setPadding(padding, 0, padding, 0);
        setVisibility(View.GONE);

        // The target must already be attached to a parent ViewGroup, or this fails.
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        // The container takes the target's index and layout params, so the parent lays it out
        // exactly where the target was.
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(context);
        parent.addView(container, index, params);
        // The target is added first, so the badge added after it draws on top.
        container.addView(target);
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }

    public final void show() {
        setVisibility(View.VISIBLE);
    }
}
