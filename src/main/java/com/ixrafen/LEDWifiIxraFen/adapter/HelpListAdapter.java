package com.ixrafen.LEDWifiIxraFen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.R;
import com.ixrafen.LEDWifiIxraFen.Model.TaggedValue;

import java.util.ArrayList;

/**
 * Help topics of one category: each row shows the topic title; the item's payload is the page
 * url that a tap opens.
 */
public final class HelpListAdapter extends BaseAdapter {
	LayoutInflater inflater;
	
	Context context;
	
	ArrayList items;
	
	public HelpListAdapter(Context ctx, ArrayList its)
	{
		this.items = its;
		this.context = ctx;
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public final TaggedValue getItemAt(int position) {
		return (TaggedValue)items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = inflater.inflate(R.layout.uc_cell_userdeivce_set, null);
		TextView tvTitle = (TextView)rowView.findViewById(R.id.tvTitle);
		rowView.findViewById(R.id.tvDetail).setVisibility(View.GONE);

		tvTitle.setText(getItemAt(position).text);

		return rowView;
	}
}
