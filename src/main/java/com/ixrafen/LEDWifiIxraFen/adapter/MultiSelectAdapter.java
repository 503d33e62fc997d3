/*
 * Backs a list of checkable text items, where each TaggedValue's own flag holds its selection
 * state. getView inflates a new row on every call, shows the item's text and flag, and hooks up a
 * checked-change listener bound to that item. toggleSelection flips a flag and redraws the list,
 * and getSelectedItems collects the flagged items. The items list is held by reference, so flags
 * changed here are visible to whoever built it.
 */
package com.ixrafen.LEDWifiIxraFen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.R;
import com.ixrafen.LEDWifiIxraFen.Model.TaggedValue;

import java.util.ArrayList;
import java.util.Iterator;

public final class MultiSelectAdapter extends BaseAdapter
{
    ArrayList items;
    Context context;
    LayoutInflater inflater;

    public MultiSelectAdapter(Context ctx, ArrayList values)
    {
        this.items = values;
        this.context = ctx;
        this.inflater = ((LayoutInflater)this.context.getSystemService("layout_inflater"));
    }

    private TaggedValue getItemAt(int position)
    {
        return (TaggedValue)this.items.get(position);
    }

    @Override
    public final int getCount()
    {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return getItemAt(position);
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    /**
     * Builds a new list on each call, keeping list order; it returns an empty list when nothing is
     * flagged.
     */
    public final ArrayList getSelectedItems()
    {
        ArrayList selected = new ArrayList();
        Iterator iterator = this.items.iterator();
        while (iterator.hasNext())
        {
            TaggedValue item = (TaggedValue)iterator.next();
            if (item.isFlag())
                selected.add(item);
        }
        return selected;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        View view = this.inflater.inflate(R.layout.uc_cell_valueitem_multi, null);
        TextView nameText = (TextView)view.findViewById(R.id.tvName);
        CheckBox checkBox = (CheckBox)view.findViewById(R.id.chkSelect);
        TaggedValue item = (TaggedValue)this.items.get(position);
        nameText.setText(item.text);
        // setChecked runs before the listener is attached, so filling in the box from the flag
        // does not fire a change callback.
        checkBox.setChecked(item.isFlag());
        checkBox.setOnCheckedChangeListener(new ItemCheckedChangeListener(this, item));
        return view;
    }

    public final void toggleSelection(int position)
    {
        TaggedValue item = getItemAt(position);
        // The null check only covers null entries; an out-of-range position throws from the list
        // before reaching it.
        if (item != null)
        {
            item.setFlag(!item.isFlag());
            notifyDataSetChanged();
        }
    }
}
