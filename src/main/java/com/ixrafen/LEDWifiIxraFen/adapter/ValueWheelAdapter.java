/*
 * Supplies a wheel picker with the text of each TaggedValue from a list held by reference, and
 * styles each item in sans-serif, left-aligned, with vertical padding.
 */
package com.ixrafen.LEDWifiIxraFen.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.Common.App;
import com.ixrafen.LEDWifiIxraFen.Model.TaggedValue;
import com.ixrafen.LEDWifiIxraFen.View.Wheel.WheelAdapter;

import java.util.ArrayList;

public final class ValueWheelAdapter extends WheelAdapter
{
    private ArrayList devices;

    public ValueWheelAdapter(Context context, ArrayList items)
    {
        super(context);
        this.devices = items;
    }

    @Override
    public final int getItemCount()
    {
        return this.devices.size();
    }

    @Override
    protected final CharSequence getItemText(int index)
    {
        return ((TaggedValue)this.devices.get(index)).text;
    }

    @Override
    protected final void styleItemView(TextView view)
    {
        super.styleItemView(view);
        view.setTypeface(Typeface.SANS_SERIF);
        // Gravity 3 is Gravity.LEFT. The padding is 5 dp converted to pixels and truncated to int,
        // so 13.125 becomes 13, and it is applied to the top and bottom only.
        view.setGravity(3);
        int i = (int)App.dpToPx(5.0F);
        view.setPadding(0, i, 0, i);
    }
}
