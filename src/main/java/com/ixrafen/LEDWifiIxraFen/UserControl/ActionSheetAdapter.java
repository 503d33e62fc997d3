/*
 * Supplies the rows of the action-sheet list, building each row as a bold, centered, padded
 * TextView from the text of the TaggedValue at that position. The list is held by reference, so
 * the adapter reads the same items the caller passed in.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.Common.App;
import com.ixrafen.LEDWifiIxraFen.Model.TaggedValue;

import java.util.ArrayList;

final class ActionSheetAdapter extends BaseAdapter {
    private Context context;
    private ArrayList items;
    /**
     * -1 matches no position, so with this value every row gets the transparent background.
     */
    private int selectedIndex = -1;

    public ActionSheetAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    private TaggedValue getItemAt(int i) {
        // The cast is unchecked, so every element of items must be a TaggedValue or null; an index
        // outside the list throws from the list itself.
        return (TaggedValue)this.items.get(i);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.getItemAt(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = new TextView(this.context);
        textView.setTextColor(Color.parseColor("#FF23a1ee"));
        textView.setGravity(Gravity.CENTER);

        // Alpha 00 in the else branch makes unselected rows fully transparent, while the highlight
        // colour is opaque.
        if (this.selectedIndex == position)
            textView.setBackgroundColor(Color.parseColor("#FFd9dce3"));
        else
            textView.setBackgroundColor(Color.parseColor("#00FFFFFF"));
        float f = 20;
        // setTextSize(float) takes scaled pixels, so 20 follows the user's font-size setting.
        textView.setTextSize(f);
        int p = (int)App.dpToPx(8.0f);
        textView.setPadding(p, p, p, p);

        textView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);

        TaggedValue taggedValue = this.getItemAt(position);
        // A null element leaves the row with empty text instead of failing.
        if (taggedValue != null)
            textView.setText(taggedValue.text);

        return textView;
    }
}
