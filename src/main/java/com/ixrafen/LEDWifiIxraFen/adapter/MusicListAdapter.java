package com.ixrafen.LEDWifiIxraFen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.R;
import com.ixrafen.LEDWifiIxraFen.data.DeviceRecord;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Tracks to pick for the music tab: each row shows the track name with a check box that holds the
 * record's selected state.
 */
public final class MusicListAdapter extends BaseAdapter
{
    ArrayList items;
    Context context;
    LayoutInflater inflater;

    public MusicListAdapter(Context ctx, ArrayList records)
    {
        this.items = records;
        this.context = ctx;
        this.inflater = ((LayoutInflater)this.context.getSystemService("layout_inflater"));
    }

    @Override
    public final int getCount()
    {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    /**
     * Returns a new list of the checked records, in list order.
     */
    public final ArrayList getSelectedItems()
    {
        ArrayList selected = new ArrayList();
        Iterator iterator = this.items.iterator();
        while (iterator.hasNext())
        {
            DeviceRecord record = (DeviceRecord)iterator.next();
            if (record.isSelected())
                selected.add(record);
        }
        return selected;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        View view = this.inflater.inflate(R.layout.uc_cell_valueitem_multi, null);
        TextView nameText = (TextView)view.findViewById(R.id.tvName);
        CheckBox selectCheck = (CheckBox)view.findViewById(R.id.chkSelect);
        DeviceRecord record = (DeviceRecord)this.items.get(position);
        nameText.setText(record.getName());
        selectCheck.setChecked(record.isSelected());
        selectCheck.setOnCheckedChangeListener(new MusicCheckedChangeListener(record));
        return view;
    }
}
