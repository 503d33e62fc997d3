/*
 * Lists Wi-Fi networks as rows showing the SSID, a lock icon for secured networks, and a
 * three-step signal icon derived from each network's signal value.
 */
package com.ixrafen.LEDWifiIxraFen.adapter;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.R;
import com.ixrafen.LEDWifiIxraFen.Model.WifiNetwork;

import java.util.ArrayList;

public final class WifiListAdapter extends BaseAdapter {
	LayoutInflater inflater;
	
	Context context;
	
	/**
	 * Must hold only WifiNetwork objects, since getNetwork and getView cast entries to that type.
	 */
	ArrayList wifiList;
	
	public WifiListAdapter(Context ctx,ArrayList wifis)
	{
		this.wifiList = wifis;
		this.context=ctx;
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public final WifiNetwork getNetwork(int position)
	{
		return (WifiNetwork)wifiList.get(position);
	}
	
	@Override
	public int getCount() {
		return wifiList.size();
	}

	@Override
	public Object getItem(int position) {
		return getNetwork(position);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = inflater.inflate(R.layout.uc_cell_wifi,null);		
		//设置wifi图片
		TextView tvName = (TextView)rowView.findViewById(R.id.tvName);
		ImageView ivLevel = (ImageView)rowView.findViewById(R.id.iv_wifi);
		ImageView ivLocked = (ImageView)rowView.findViewById(R.id.iv_wifiLock);
		
		WifiNetwork wn = (WifiNetwork)wifiList.get(position);
		tvName.setText(wn.getSsid());
	
		// Only a security value equal to NONE, ignoring case, hides the lock. INVISIBLE keeps the
		// icon's space in the row.
		if (wn.getSecurity().equalsIgnoreCase("NONE"))
			ivLocked.setVisibility(View.INVISIBLE);
		else
			ivLocked.setVisibility(View.VISIBLE);
		
		//根据信号强度设置wifi图片
		int level = WifiManager.calculateSignalLevel(wn.getSignal(), 3);
		// calculateSignalLevel buckets the signal, read as an RSSI, into levels 0 to 2, and a
		// stronger signal gives a higher level. Level 0 shows wifi_1, level 1 shows wifi_2, and
		// level 2 shows wifi_3.
		if (level == 0)
			ivLevel.setImageResource(R.drawable.wifi_1);
		else if (level == 1)
			ivLevel.setImageResource(R.drawable.wifi_2);
		else
			ivLevel.setImageResource(R.drawable.wifi_3);
		
		return rowView;
	}
}
