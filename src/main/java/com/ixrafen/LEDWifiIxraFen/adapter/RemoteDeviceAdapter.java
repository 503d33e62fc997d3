/*
 * Fills a list with one row per DeviceInfo, showing its SSID or a status prompt, its address, and
 * either a loading bar or a state icon chosen from the device's timeout value and its
 * BaseSettings. The remoteMode flag set in the constructor picks between two sets of icon rules.
 * Each row gets an ItemClickListener, an ItemLongClickListener and a StateClickListener that
 * capture the row's device and forward it through the package-visible listener field to the
 * DeviceActionListener passed in.
 */
package com.ixrafen.LEDWifiIxraFen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.R;
import com.ixrafen.LEDWifiIxraFen.network.protocol.BaseSettings;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

import java.util.ArrayList;

public final class RemoteDeviceAdapter extends BaseAdapter
{
  /**
   * The caller's list is kept by reference, not copied; every element must be a protocol
   * DeviceInfo or the casts in getView throw ClassCastException.
   */
  private ArrayList items;
  private LayoutInflater inflater;
  private Context context;
  private boolean remoteMode = false;
  /**
   * Package-private so the three click helper classes can reach it; it is read only when a click
   * arrives, so it must be non-null by then.
   */
  DeviceActionListener listener;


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

  //获取条目行ID  
  @Override
  public final long getItemId(int position)
  {
    // The row position doubles as its id, so the id of a given device changes if the list is
    // reordered.
    return position;
  }
  
  public RemoteDeviceAdapter(Context context, ArrayList items, DeviceActionListener listener,boolean mode)
  {
    this.listener = listener;
    this.items = items;
    this.context = context;
    this.inflater = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    // True selects the remote icon rules in getView; false selects the local ones.
    if(mode)
    {
      this.remoteMode = true;
    }
    else
    {
      this.remoteMode = false;
    }
    
  }
  
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    DeviceInfo device = (DeviceInfo)this.items.get(position);
    // A fresh row is inflated on every call and convertView is not reused, so each row starts from
    // the layout's default visibilities.
    convertView = this.inflater.inflate(R.layout.uc_cell_localfragment, null);
    ImageView remoteState = (ImageView)convertView.findViewById(R.id.uc_cell_localfragment_ivRemoteState);
    TextView titleTextView = (TextView)convertView.findViewById(R.id.uc_cell_localfragment_tvTitle);
    TextView detailTextView = (TextView)convertView.findViewById(R.id.uc_cell_localfragment_tvDetail);
    ProgressBar loadingBar = (ProgressBar)convertView.findViewById(R.id.uc_cell_localfragment_progressBarLoading);

    String ssid;
    ssid = device.getSsid();
    // An empty or missing SSID shows a prompt instead: timeout 0 gives the connecting text and any
    // other timeout the long-press text, so an empty SSID with timeout 4 shows the long-press
    // text.
    if ((ssid == null) || (ssid.equalsIgnoreCase(""))) {
      if (device.timeout == 0) {
        titleTextView.setText(R.string.txt_Connecting);
      } else {
        titleTextView.setText(R.string.txt_Long_press_modify);
      }
    }
    else {
      titleTextView.setText(ssid);
    }
    detailTextView.setText(device.getAddress());

    // Each listener captures this row's device, so a tap reports the device the row was built
    // from.
    convertView.setOnClickListener(new ItemClickListener(this, device));
    convertView.setOnLongClickListener(new ItemLongClickListener(this, device));

    // Local mode: timeout 0 shows only the loading bar; any other timeout shows the icon as on or
    // off from getEnabled, or the connection-failure image when getState returned null.
    if(!this.remoteMode)
    {
      
      DeviceInfo device2 = (DeviceInfo)this.items.get(position);
      BaseSettings settings = ((DeviceInfo)this.items.get(position)).getState(); 
      if ((device2.timeout == 0)) 
      {
        loadingBar.setVisibility(View.VISIBLE);
        remoteState.setVisibility(View.GONE);
      }
      else
      {
        loadingBar.setVisibility(View.GONE);
        remoteState.setVisibility(View.VISIBLE);
      
        if (settings != null) {                                                           //不为NULL  
            if (settings.getEnabled()) {                                    //判断开关是否为开
                remoteState.setImageResource(R.drawable.icon_tommox_on);
            } else {
                remoteState.setImageResource(R.drawable.icon_tommox_off);
            }
        } else {
            remoteState.setImageResource(R.drawable.img_connfail_small);
            //读取状态时为空
        }
      }
    }
    else
    {
      
      DeviceInfo device2 = (DeviceInfo)this.items.get(position);
      BaseSettings settings = ((DeviceInfo)this.items.get(position)).getState(); 
      // Remote mode branches on timeout: 0 shows the loading bar, 1 or 3 depends on settings, 4
      // shows the icon_remote_offonline image; any other value, such as 2, leaves both views as
      // the layout inflated them.
      if (device2.timeout == 0) {
        loadingBar.setVisibility(View.VISIBLE);
        remoteState.setVisibility(View.GONE);
      } else if ((device2.timeout == 3) || (device2.timeout == 1)) {
        // With timeout 1 or 3 but no settings yet, the row keeps the loading bar; once settings
        // exist, ready set to true shows the connection-failure image and ready false shows on or
        // off from getEnabled.
        if (settings != null) {                                                           //不为NULL  
            if (settings.ready)
            {
               remoteState.setImageResource(R.drawable.img_connfail_small);//连接失败
            } 
            else
            {  
                if (settings.getEnabled()) {                                    //判断开关是否为开
                    remoteState.setImageResource(R.drawable.icon_tommox_on);
                } else {
                    remoteState.setImageResource(R.drawable.icon_tommox_off);
                }
            }
            loadingBar.setVisibility(View.GONE);
            remoteState.setVisibility(View.VISIBLE);
            
        } else {
            loadingBar.setVisibility(View.VISIBLE);
            remoteState.setVisibility(View.GONE);
        }
      } else if (device2.timeout == 4) {
        loadingBar.setVisibility(View.GONE);
        remoteState.setVisibility(View.VISIBLE);
        remoteState.setImageResource(R.drawable.icon_remote_offonline);
      }
    }
    
    // Attached even when the icon is GONE; a GONE view receives no taps, so onStateClick can only
    // fire while the icon is shown.
    remoteState.setOnClickListener(new StateClickListener(this, device));
    return convertView;
  }
}
