package com.ixrafen.LEDWifiIxraFen.View.Wheel;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Items of a WheelView: each item is a TextView showing getItemText, styled by styleItemView.
 */
public abstract class WheelAdapter {
    private final Context context;
    /** 0 until applyDefaults: items then keep the TextView's own colour and size. */
    private int textColor = 0;
    private float textSize = 0;

    public WheelAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemCount();

    protected abstract CharSequence getItemText(int index);

    /**
     * Centred, one line; with the defaults applied also the wheel's text colour and size.
     */
    protected void styleItemView(TextView view) {
        view.setGravity(Gravity.CENTER);
        view.setMaxLines(1);
        // A textColor of 0 means the defaults are not applied, so the TextView's own colour stays.
        if (textColor != 0) {
            view.setTextColor(textColor);
        }
        if (textSize > 0) {
            // setTextSize(float) takes sp.
            view.setTextSize(textSize);
        }
    }

    /**
     * Gives the items the wheel's default text: dark grey, 20 sp.
     */
    public final void applyDefaults() {
        // Only views built after this call pick up the defaults.
        textColor = 0xFF585858;
        textSize = 20;
    }

    final TextView getItemView(int index) {
        // A new TextView on every call; views are not reused.
        TextView view = new TextView(context);
        styleItemView(view);
        view.setText(getItemText(index));
        return view;
    }
}
