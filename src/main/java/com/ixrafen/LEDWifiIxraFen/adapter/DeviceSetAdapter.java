/*
 * Builds one row for each network.protocol.DeviceInfo, a different class from the data.DeviceInfo
 * used by DeviceAdapter. Each row shows a status badge, a title, the device address with a version
 * suffix, and an icon chosen by DeviceExpandableAdapter.setDeviceIcon.
 */
package com.ixrafen.LEDWifiIxraFen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.R;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

import java.util.ArrayList;

public final class DeviceSetAdapter extends BaseAdapter {
	LayoutInflater inflater;
	
	Context context;
	
	/**
	 * Must hold only network.protocol.DeviceInfo objects, since getItem and getView cast each
	 * entry to that type.
	 */
	ArrayList items;
	
	public DeviceSetAdapter(Context ctx,ArrayList its)
	{
		this.items = its;
		this.context=ctx;
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return (DeviceInfo)items.get(position);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		//创建View 
		View rowView = inflater.inflate(R.layout.uc_cell_deivce_set,null);		
		ImageView iv = (ImageView)rowView.findViewById(R.id.ivImage);
		TextView tvTitle = (TextView)rowView.findViewById(R.id.tvTitle);
		TextView tvSSID = (TextView)rowView.findViewById(R.id.tvDetail);
		ImageView ivRegion = (ImageView)rowView.findViewById(R.id.ivRemoteState);
		ImageView ivFlag = (ImageView)rowView.findViewById(R.id.ivDetailFlag);


		DeviceInfo wn = (DeviceInfo)items.get(position);
		
		String ssid = wn.getSsid();
        // A flagged device shows only the flag icon. Otherwise the remote-state icon shows remote
        // when timeout equals 3 and offline for any other value.
        if (wn.flagged) {
            ivRegion.setVisibility(View.GONE);
            ivFlag.setVisibility(View.VISIBLE);
        } else {
			ivRegion.setVisibility(View.VISIBLE);
			ivFlag.setVisibility(View.GONE);
            if (((DeviceInfo)items.get(position)).timeout == 3)
                ivRegion.setImageResource(R.drawable.remote);
			else
                ivRegion.setImageResource(R.drawable.offline);
		}
		
		// Mode 0 titles the row as an unknown controller whatever its SSID; any other mode uses
		// the SSID, or the unnamed text when the SSID is null or empty.
		if(wn.getMode()!=0) 
		{
			if (ssid != null && !ssid.equalsIgnoreCase(""))
					tvTitle.setText(ssid);
			else
				tvTitle.setText(R.string.str_Unnamed);
		}
		else
			tvTitle.setText(R.string.txt_Unknown_controller);

        String mac = wn.getAddress();
        // For example, an address X with sub-mode 5 shows as "X , v5".
        tvSSID.setText(mac + " , v" + wn.getSubMode());

        DeviceExpandableAdapter.setDeviceIcon(wn, iv);

		return rowView;
	}
}
