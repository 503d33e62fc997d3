package com.ixrafen.LEDWifiIxraFen.View.Wheel;

import android.content.Context;

/**
 * The numbers 0..max; the item index is the number. An optional format such as "%02d" shapes the
 * text.
 */
public class WheelNumberAdapter extends WheelAdapter {
    private final int max;
    private final String format;

    public WheelNumberAdapter(Context context, int max) {
        this(context, max, null);
    }

    public WheelNumberAdapter(Context context, int max, String format) {
        super(context);
        this.max = max;
        this.format = format;
    }

    @Override
    public int getItemCount() {
        // 0..max inclusive, so a max of 59 gives 60 items.
        return max + 1;
    }

    @Override
    protected CharSequence getItemText(int index) {
        // String.format uses the default locale; "%02d" turns 5 into "05".
        return format != null ? String.format(format, index) : Integer.toString(index);
    }
}
