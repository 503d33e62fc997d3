/*
 * Lists Model.DeviceInfo entries, one row each, with the port field as title and mac and ip as
 * detail, and marks the row whose password field equals currentDeviceId with the current-device
 * label.
 */
package com.ixrafen.LEDWifiIxraFen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.R;
import com.ixrafen.LEDWifiIxraFen.Model.DeviceInfo;

import java.util.ArrayList;

public final class UserDeviceAdapter extends BaseAdapter
{
  ArrayList items;
  Context context;
  LayoutInflater inflater;
  /**
   * May be null, in which case no row is marked as current.
   */
  String currentDeviceId;

  @Override
  public final int getCount()
  {
    return this.items.size();
  }

  @Override
  public final Object getItem(int position)
  {
    DeviceInfo device = (DeviceInfo)this.items.get(position);
    return device;
  }
  
  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  public UserDeviceAdapter(Context context,ArrayList items, String currentDeviceId)
  {
    this.currentDeviceId = currentDeviceId;
    this.items = items;
    this.context = context;
    this.inflater = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
  }
  
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    // Each call inflates a new row rather than reusing convertView.
    convertView = this.inflater.inflate(R.layout.uc_cell_userdeivce_set, null);
    TextView tvTitle = ((TextView)convertView.findViewById(R.id.tvTitle));
    TextView tvDetail = ((TextView)convertView.findViewById(R.id.tvDetail));
    convertView.findViewById(R.id.ivDetailFlag);
    DeviceInfo device = (DeviceInfo)this.items.get(position);
    // The comparison ignores case; password must be non-null whenever currentDeviceId is set,
    // since equalsIgnoreCase is called on it.
    if((this.currentDeviceId != null) && (device.password.equalsIgnoreCase(this.currentDeviceId)))
    {
      tvTitle.setText(String.valueOf(device.port) + "(" + this.context.getString(R.string.remote_currentdevice) + ")");
    }
    else
    {
      tvTitle.setText(device.port);
    }
    // The detail line reads as the mac followed by the ip in parentheses.
    tvDetail.setText(device.mac + " (" +  device.ip + ")");

    return convertView;
  }
}
