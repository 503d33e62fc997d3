package com.ixrafen.LEDWifiIxraFen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.R;
import com.ixrafen.LEDWifiIxraFen.Model.ConfigItem;

import java.util.ArrayList;

/**
 * Help categories: each row shows the category icon (the item's level holds a drawable id), its
 * title and its subtitle.
 */
public final class HelpAdapter extends BaseAdapter {
	LayoutInflater inflater;
	
	Context context;
	
	ArrayList items;
	
	public HelpAdapter(Context ctx, ArrayList its)
	{
		this.items = its;
		this.context = ctx;
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public final ConfigItem getItemAt(int position) {
		return (ConfigItem)items.get(position);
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
		View rowView = inflater.inflate(R.layout.uc_cell_deivce_set, null);
		ImageView iv = (ImageView)rowView.findViewById(R.id.ivImage);
		TextView tvTitle = (TextView)rowView.findViewById(R.id.tvTitle);
		TextView tvDetail = (TextView)rowView.findViewById(R.id.tvDetail);
		rowView.findViewById(R.id.ivRemoteState).setVisibility(View.GONE);
		rowView.findViewById(R.id.ivDetailFlag).setVisibility(View.VISIBLE);

		ConfigItem item = getItemAt(position);
		iv.setImageResource(item.level);
		tvTitle.setText(item.title);
		tvDetail.setText(item.subtitle);

		return rowView;
	}
}
