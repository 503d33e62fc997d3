/*
 * Renders each TimerScene as a row with its name, a bracketed start-end time range, a power icon
 * showing its enabled state, and an optional stored picture. Row taps and power-icon taps go
 * through SceneClickListener and ScenePowerClickListener to the SceneListener passed in. That
 * listener must be non-null, because neither handler checks it.
 */
package com.ixrafen.LEDWifiIxraFen.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.R;
import com.ixrafen.LEDWifiIxraFen.Common.UserSession;
import com.ixrafen.LEDWifiIxraFen.data.TimerScene;
import com.ixrafen.LEDWifiIxraFen.View.RoundedImageView;

import java.io.File;
import java.util.List;

public final class SceneAdapter extends BaseAdapter {
	
	Context context;
	
	List scenes;

	LayoutInflater inflater;
	
	SceneListener listener;
	
	
	public SceneAdapter(Context ctx,List items, SceneListener l) {
		this.context=ctx;
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
	    this.listener = l;
	    this.scenes = items;
	}
	
	@Override
	public int getCount() 
	{
		return scenes.size();
	}

	@Override
	public Object getItem(int position) {
		return scenes.get(position);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = inflater.inflate(R.layout.uc_cell_device_scene_item, null);
		
		RoundedImageView ivPic = (RoundedImageView)rowView.findViewById(R.id.uc_cell_devscene_imageViewPic1);
		TextView tvName = (TextView)rowView.findViewById(R.id.uc_cell_devscene_tvName1);
		TextView tvTime = (TextView)rowView.findViewById(R.id.uc_cell_devscene_tvTime1);
		ImageView ivPower = (ImageView)rowView.findViewById(R.id.uc_cell_devscene_imageViewPower1);
		
		TimerScene timerScene = (TimerScene)scenes.get(position);

		tvName.setText(timerScene.getName());
		
		// Each of the four time fields below 10 gets one leading zero. For example, start 7:05 and
		// end 18:30 give (07:05-18:30).
		String sOnTime = "(";
		int sHourOn = timerScene.getStartHour();
		if (sHourOn < 10)
			sOnTime = sOnTime + "0" + String.valueOf(sHourOn);
		else
			sOnTime = sOnTime + String.valueOf(sHourOn);
		
		int sMinuteOn = timerScene.getStartMinute();
	    if (sMinuteOn < 10)
	    	sOnTime = sOnTime + ":" + "0" + String.valueOf(sMinuteOn);
	    else
	    	sOnTime = sOnTime + ":" + String.valueOf(sMinuteOn);
	    
	    int sHourOff = timerScene.getEndHour();
	    if (sHourOff < 10)
	    	sOnTime = sOnTime + "-" + "0" + String.valueOf(sHourOff);
	    else
	    	sOnTime = sOnTime + "-" + String.valueOf(sHourOff);
	    
	    int sMinuteOff = timerScene.getEndMinute();
	    if (sMinuteOff < 10)
	    	sOnTime = sOnTime + ":" + "0" + String.valueOf(sMinuteOff);
	    else
	    	sOnTime = sOnTime + ":" + String.valueOf(sMinuteOff);
	    
	    sOnTime = sOnTime + ")";
	    
		tvTime.setText(sOnTime);
		
		if (timerScene.isEnabled())
			ivPower.setImageResource(R.drawable.icon_tommox_on);
		else
			ivPower.setImageResource(R.drawable.icon_tommox_off);
		
		// The picture is looked up by the scene's unique id in the app's external pictures
		// directory; when none loads, the layout's default image stays.
		File picStore = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		//根据uid读取容器中图片
		Bitmap bmPic = UserSession.loadBitmap(timerScene.getUniId(),picStore);
		if (bmPic != null)//如果图像存在
			ivPic.setImageBitmap(bmPic);	
		
		// The whole row reports onSceneClick and the power icon reports onScenePowerClick, each
		// for this row's scene.
		rowView.setOnClickListener(new SceneClickListener(this, timerScene));
		ivPower.setOnClickListener(new ScenePowerClickListener(this, timerScene));
		
		return rowView;
	}
}
