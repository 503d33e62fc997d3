/*
 * Shows a list of data.DeviceInfo records as rows. Each row has a type icon, a numbered title, a
 * name line marked offline when the device has not been seen recently, and a pen icon for editing.
 * The icon is picked from the device type and port: type 1 and type 0 each have their own port
 * table, and any other type keeps the layout's default image. Tapping the pen hands a
 * DeviceEditClickListener the row position. That listener reads the device back out of this
 * adapter's devices list and forwards it to the OnDeviceEditListener given at construction.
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
import com.ixrafen.LEDWifiIxraFen.data.DeviceInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class DeviceAdapter extends BaseAdapter {
	LayoutInflater inflater;
	
	Context context;
	
	List devices = new ArrayList();
	
	/**
	 * Reference time for the offline check, set once when the adapter is built, so a row's offline
	 * mark is measured against construction time and not against the moment the row is drawn.
	 */
	Date now;
	
	/**
	 * May be null; edit taps are then ignored by DeviceEditClickListener.
	 */
	OnDeviceEditListener listener;
	
	public static int TYPE_UFO = 0;
	/**
	 * Port codes compared in getView only for devices of type 1. Type 0 uses its own literal
	 * values, some numerically equal to these (20 and 21, for example), which map to different
	 * icons.
	 */
	public static int CODE_RGBW = 20;
	public static int CODE_CEDING_RGBW=21;
    public static int CODE_RGBW_NEW=22;
	public static int CODE_UFO_RGBW = 0x04;
    public static int CODE_RGB=0x03;
    public static int CODE_DOWNLIGHT=0x32;
    public static int CODE_CEDING_CCT=34;
	public static int CODE_CEILING=0x12;
	public static int CODE_TWO = 2;
	public static int CODE_ONE = 1;
	public static int CODE_BRIGHTNESS_17=17;
	public static int CODE_BRIGHTNESS_33=0x21;
	
	/**
	 * The given list is stored as is, not copied, so the caller's later changes to it change what
	 * getCount and getView report.
	 */
	public DeviceAdapter(Context ctx,List devs,OnDeviceEditListener l) { 
		this.context=ctx;
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
	    this.devices = devs;
	    this.listener = l;
	    
	    now = new Date(System.currentTimeMillis());
	}
	@Override
	public int getCount() 
	{
		return devices.size();
	}

	@Override
	public Object getItem(int position) {
		return devices.get(position);
	}

	@Override
	public long getItemId(int id) {
		// Row ids are just positions, so an item's id changes when it moves in the list.
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		//创建View
		View rowView = inflater.inflate(R.layout.uc_cell_deivce_for_voicebox,null);
		ImageView iv = (ImageView)rowView.findViewById(R.id.uc_cell_deivce_for_voicebox_ivImage);
		ImageView ivEdit = (ImageView)rowView.findViewById(R.id.uc_cell_deivce_for_voicebox_iv_pen);
		
		TextView tvTitle = (TextView)rowView.findViewById(R.id.uc_cell_deivce_for_voicebox_tvTitle);
		TextView tvSSID = (TextView)rowView.findViewById(R.id.uc_cell_deivce_for_voicebox_tvMac);
		
		int t = 0;
		int port = 0;
		DeviceInfo di=(DeviceInfo) devices.get(position);
		if(di!=null)
		{
			t = di.getDeviceType();
			port = di.getPort();
			// Type 1 table. For example, port 21 or 22 gives icon_led_rgbw_new, 0x32 (50) or 34
			// gives icon_led_two, and 17, 0x21 (33) or 1 gives icon_led_brightness; any unlisted
			// port gets the unknown icon.
			if (t == 1) {
				if(port==CODE_RGBW ){
					iv.setImageResource(R.drawable.icon_led_rgbw);
				}  
				else if(port==CODE_CEDING_RGBW  )
				{
                        iv.setImageResource(R.drawable.icon_led_rgbw_new);
				}
                else if(port==CODE_RGBW_NEW  )
                {
                    iv.setImageResource(R.drawable.icon_led_rgbw_new);
                }
                else if(port==CODE_DOWNLIGHT || port==CODE_CEDING_CCT )
                {
                        iv.setImageResource(R.drawable.icon_led_two);
                }
				else if(port==CODE_RGB ){
					iv.setImageResource(R.drawable.icon_led_rgb);
				}else if(port==CODE_CEILING || port==CODE_TWO ){
					iv.setImageResource(R.drawable.icon_led_two);
				}else if(port==CODE_BRIGHTNESS_17 || port==CODE_BRIGHTNESS_33
								|| port == CODE_ONE)
				         iv.setImageResource(R.drawable.icon_led_brightness);
				 else{
                    iv.setImageResource(R.drawable.select_color_unkown);}
			}//port switch

	
			
			// Type 0 table keyed by literal port values, where several ports share an icon: 34, 18
			// and 0x42 all give icon_ceding_cct, and 160, 2 and 49 all give icon_mini_brightness.
			// An unlisted port gets the unknown icon.
			if(t==0){   //UFO 
					if (port == 4) {
						iv.setImageResource(R.drawable.icon_ufo_rgbw);
					} else if(port == 128) {
						iv.setImageResource(R.drawable.icon_ufo_fish);
					}else if(port == 129) {
						    iv.setImageResource(R.drawable.icon_ufo_strip);
					}else if(port == 161)//0xa1
					{
						iv.setImageResource(R.drawable.icon_lampholder);
					}
					
				else if(port == 160)//0xa0
				{
					iv.setImageResource(R.drawable.icon_mini_brightness);
				}
					else if(port==20 ||port==68 )
					{
						iv.setImageResource(R.drawable.icon_bulb_rgbw);
					}
					else if(port==19 ||port==50 )
					{
						iv.setImageResource(R.drawable.icon_bulb_cct);
					}

					else if(port==1 ||port==51 )
					{
						iv.setImageResource(R.drawable.icon_mini_rgb);
					}
					else if(port==2 ||port==49 )
					{
						iv.setImageResource(R.drawable.icon_mini_brightness);
					}
					else if(port == 3)
					{
						iv.setImageResource(R.drawable.icon_mini_cct);
					}
					else if(port == 34)
					{
						iv.setImageResource(R.drawable.icon_ceding_cct);
					}
					else if(port == 18)
					{
						iv.setImageResource(R.drawable.icon_ceding_cct);
					}
					else if(port == 84)//0x54
					{
						iv.setImageResource(R.drawable.icon_downlight_rgbw);
					}
					else if(port == 21)//0x15
					{
						iv.setImageResource(R.drawable.icon_ceding_rgbw);
					}
                    else if(port == 131)//0x83
                    {
                        iv.setImageResource(R.drawable.icon_fish_new);
                    }
					else if(port == 224)//0xe0
					{
						iv.setImageResource(R.drawable.icon_voicebox);
					}else if(port == 0x42)//0x42
					{
						iv.setImageResource(R.drawable.icon_ceding_cct);
					}else if(port == 0x25)//0x25
					{
						iv.setImageResource(R.drawable.icon_ctrller_rgbcct);
					}					
					else
					{
						iv.setImageResource(R.drawable.select_color_unkown);
					}
			}//if type end
			
		}
		
		//设置名称
		String sName = ((DeviceInfo)devices.get(position)).getMac();
	    // A null or empty MAC falls back to the placeholder name string, so the title reads No.,
	    // the status, two spaces, then either the MAC or the placeholder.
	    sName = (sName != null && !sName.equals("")) ? sName : (String)context.getText(R.string.voicebox_placeName);
		tvTitle.setText("No." + ((DeviceInfo)devices.get(position)).getStatus() +"  "+sName);	
				
		//显示是否在线
		String sOffline = (String)context.getText(R.string.voicebox_offline);
		// A gap of more than 300000 ms (five minutes) between now and the last-seen time appends
		// the offline text in brackets. For example, last seen 360000 ms before now shows the name
		// followed by the offline text in brackets, while a gap of exactly 300000 still counts as
		// online.
		if (now.getTime() - ((DeviceInfo)devices.get(position)).getLastSeen().getTime() > 300000)
			tvSSID.setText(((DeviceInfo)devices.get(position)).getName() + "(" + sOffline + ")");
		else
			tvSSID.setText(((DeviceInfo)devices.get(position)).getName());
			
			
		// The listener keeps only the position and looks the device up again when tapped.
		ivEdit.setOnClickListener(new DeviceEditClickListener(this, position));
		String info="当前时间:"+now+",最后在线时间:"+((DeviceInfo)devices.get(position)).getLastSeen();
		return rowView;
	}

}
