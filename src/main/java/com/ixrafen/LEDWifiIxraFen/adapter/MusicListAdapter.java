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

    public MusicListAdapter(Context paramContext, ArrayList paramArrayList)
    {
        this.items = paramArrayList;
        this.context = paramContext;
        this.inflater = ((LayoutInflater)this.context.getSystemService("layout_inflater"));
    }

    @Override
    public final int getCount()
    {
        return this.items.size();
    }

    @Override
    public final Object getItem(int paramInt)
    {
        return this.items.get(paramInt);
    }

    @Override
    public final long getItemId(int paramInt)
    {
        return paramInt;
    }

    /**
     * Returns a new list of the checked records, in list order.
     */
    public final ArrayList getSelectedItems()
    {
        ArrayList localArrayList = new ArrayList();
        Iterator localIterator = this.items.iterator();
        while (localIterator.hasNext())
        {
            DeviceRecord localDeviceRecord = (DeviceRecord)localIterator.next();
            if (localDeviceRecord.isSelected())
                localArrayList.add(localDeviceRecord);
        }
        return localArrayList;
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        View localView = this.inflater.inflate(R.layout.uc_cell_valueitem_multi, null);
        TextView localTextView = (TextView)localView.findViewById(R.id.tvName);
        CheckBox localCheckBox = (CheckBox)localView.findViewById(R.id.chkSelect);
        DeviceRecord localDeviceRecord = (DeviceRecord)this.items.get(paramInt);
        localTextView.setText(localDeviceRecord.getName());
        localCheckBox.setChecked(localDeviceRecord.isSelected());
        localCheckBox.setOnCheckedChangeListener(new MusicCheckedChangeListener(localDeviceRecord));
        return localView;
    }
}
