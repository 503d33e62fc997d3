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

/**
 * List of TaggedValue items whose flag field holds the checked state. Views are rebuilt on every
 * call and are never recycled.
 */
public final class MultiSelectAdapter extends BaseAdapter
{
    ArrayList items;
    Context context;
    LayoutInflater inflater;

    public MultiSelectAdapter(Context paramContext, ArrayList paramArrayList)
    {
        this.items = paramArrayList;
        this.context = paramContext;
        this.inflater = ((LayoutInflater)this.context.getSystemService("layout_inflater"));
    }

    private TaggedValue getItemAt(int paramInt)
    {
        return (TaggedValue)this.items.get(paramInt);
    }

    @Override
    public final int getCount()
    {
        return this.items.size();
    }

    @Override
    public final Object getItem(int paramInt)
    {
        return getItemAt(paramInt);
    }

    @Override
    public final long getItemId(int paramInt)
    {
        return paramInt;
    }

    /**
     * Returns a new list of the items that are currently flagged, in list order. The result is
     * empty when nothing is selected.
     */
    public final ArrayList getSelectedItems()
    {
        ArrayList localArrayList = new ArrayList();
        Iterator localIterator = this.items.iterator();
        while (localIterator.hasNext())
        {
            TaggedValue localTaggedValue = (TaggedValue)localIterator.next();
            if (localTaggedValue.isFlag())
                localArrayList.add(localTaggedValue);
        }
        return localArrayList;
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        View localView = this.inflater.inflate(R.layout.uc_cell_valueitem_multi, null);
        TextView localTextView = (TextView)localView.findViewById(R.id.tvName);
        CheckBox localCheckBox = (CheckBox)localView.findViewById(R.id.chkSelect);
        TaggedValue localTaggedValue = (TaggedValue)this.items.get(paramInt);
        localTextView.setText(localTaggedValue.text);
        localCheckBox.setChecked(localTaggedValue.isFlag());
        // Registered after setChecked, so setting the initial state does not fire the new
        // listener.
        localCheckBox.setOnCheckedChangeListener(new ItemCheckedChangeListener(this, localTaggedValue));
        return localView;
    }

    /**
     * Throws for an index out of range. The null check only skips null entries inside the list.
     */
    public final void toggleSelection(int paramInt)
    {
        TaggedValue localTaggedValue = getItemAt(paramInt);
        if (localTaggedValue != null)
        {
            localTaggedValue.setFlag(!localTaggedValue.isFlag());
            notifyDataSetChanged();
        }
    }
}
