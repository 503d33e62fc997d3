/*
 * Builds a full-screen dialog for creating or editing a custom light profile: a name field, an
 * icon, a warm/cool seek bar, a luminance seek bar and an optional timer. The constructor inflates
 * the layout and attaches package-private listeners that read and write these fields. It then
 * loads the caller's values or defaults. hours, minutes, iconBitmap and the seek bars are the
 * state CustomConfirmClickListener gathers for onConfirm. show creates popupWindow and records
 * anchorView, which the icon and timer listeners reuse.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.ActionCallback2;
import com.ixrafen.LEDWifiIxraFen.R;
import smb.android.controls.LayoutHolder;

public abstract class CustomProfilePopup extends LayoutHolder
{
	 Button cancelButton;
	 Button confirmButton;
	 Bitmap iconBitmap;
	 PopupWindow popupWindow;
	 Context context;
	 EditText nameEdit;
	 View setTimeBg;
	 TextView lightWarmText;
	 TextView lightCoolText;
	 TextView luminanceText;
	 SeekBar warmSeekBar;
	 SeekBar luminanceSeekBar;
	 private ImageView iconView;
	 View anchorView;
	 TextView setTimeText;
	 private CheckBox profilesTimeCheckBox;
	 /**
	  * Handed on to CctIconPopup when the icon is tapped.
	  */
	 ActionCallback2 profile;
	 int hours = 0;
	 int minutes = 0;
	/**
	 * r and g both -1 means no saved colour; otherwise g is read as the cool percent and b as
	 * luminance. presetTime is in minutes; 0 or less leaves the timer box as the layout set it.
	 */
	public CustomProfilePopup(Context context, int r, int g, int b, String defaultName,ActionCallback2 ActionCallback2,
			Bitmap bmp, int presetTime)
	{
		super(context);
		this.context = context;
		this.profile = ActionCallback2;
		this.inflateView(R.layout.uc_pop_custom_cct_profileslight);
		this.iconView = (ImageView) this.getView().findViewById(R.id.uc_pop_custom_cct_profileslight_icon);
		cancelButton = (Button)this.getView().findViewById(R.id.uc_pop_custom_cct_profileslight_btnCancel);
		confirmButton = (Button)this.getView().findViewById(R.id.uc_pop_custom_cct_profileslight_btnConfirm);
		nameEdit = (EditText)this.getView().findViewById(R.id.uc_pop_custom_cct_profileslight_txtDiyName);
		warmSeekBar = (SeekBar)this.getView().findViewById(R.id.uc_pop_custom_cct_profileslight_seekBarWarm);
		luminanceSeekBar = (SeekBar)this.getView().findViewById(R.id.uc_pop_custom_cct_profileslight_seekBarLuminance);
		lightWarmText = (TextView)this.getView().findViewById(R.id.uc_pop_custom_cct_profileslight_tvLightWarm);
		lightCoolText = (TextView)this.getView().findViewById(R.id.uc_pop_custom_cct_profileslight_tvLightCool);
		luminanceText = (TextView)this.getView().findViewById(R.id.uc_pop_custom_cct_profileslight_tvLuminance);
		
		setTimeText = (TextView)this.getView().findViewById(R.id.uc_pop_custom_cct_profileslight_tvSetTime);
		profilesTimeCheckBox =  (CheckBox)this.getView().findViewById(R.id.uc_pop_custom_cct_profileslight_ckProfilesTime);
		setTimeBg =  this.getView().findViewById(R.id.uc_pop_custom_cct_profileslight_tvSetTimeBg);
		
		setTimeBg.setOnClickListener(new OpenCustomTimerListener(this));
		profilesTimeCheckBox.setOnCheckedChangeListener(new CustomSetTimeCheckListener(this));
		
		
		cancelButton.setOnClickListener(new CustomCancelClickListener(this));
		confirmButton.setOnClickListener(new CustomConfirmClickListener(this));
		iconView.setOnClickListener(new IconClickListener(this));
		warmSeekBar .setOnSeekBarChangeListener(new CustomWarmSeekListener(this));
		luminanceSeekBar .setOnSeekBarChangeListener(new CustomLuminanceSeekListener(this));
		// A given bitmap is only displayed here; iconBitmap stays null until setIcon is called.
		if(bmp != null){
			this.iconView.setImageBitmap(bmp);
		}
		nameEdit.setText(defaultName);
		// Example: g = 30, b = 80 sets warm bar 70, labels cool 30% and warm 70%, luminance 80;
		// without values it is full luminance and an even split.
		if(g!=-1&&r!=-1){
			luminanceSeekBar.setProgress(b);
			warmSeekBar.setProgress(100-g);
			lightCoolText.setText(g+"%");
			lightWarmText.setText((100-g)+"%");
		}else{
			luminanceSeekBar.setProgress(100);
			warmSeekBar.setProgress(50);
			lightCoolText.setText("50%");
			lightWarmText.setText("50%");
		}
		if(presetTime>0){
			profilesTimeCheckBox.setChecked(true);
			setTimeBg.setVisibility(View.VISIBLE);
			// Example: 135 minutes gives hours 2, minutes 15, shown as 2 + hours word + 15 +
			// minutes word.
			int hours = presetTime/60;
			int minutes = presetTime%60;
			this.hours = hours;
			this.minutes = minutes;
			if(hours == 0&&minutes ==0)
			{
				setTimeText.setText(context.getText(R.string.str_PresetTime0));
			}else
			{
				if(hours == 0)
				{
					setTimeText.setText(String.valueOf(minutes)+context.getText(R.string.TIMER_Mintues));
				}else
				{
					setTimeText.setText(String.valueOf(hours)+context.getText(R.string.TIMER_Hours)+minutes+context.getText(R.string.TIMER_Mintues));
				}
			}
		}
	}
	
	/**
	 * Same window setup as AwaySleepPopup.show: focusable, full screen, translucent grey, centred
	 * in the anchor's window.
	 */
	public final  void show(View anchor)
	{
		this.anchorView = anchor;
	   this.popupWindow = new PopupWindow(this.getView(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,true);
	    ColorDrawable dw = new ColorDrawable(Color.argb(200,100,100,100));
	    this.popupWindow.setBackgroundDrawable(dw);
	    this.popupWindow.setOutsideTouchable(false);
	    this.popupWindow.setFocusable(true);
	    this.popupWindow.setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	    this.popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
	}
	
	/**
	 * Stores the bitmap for CustomConfirmClickListener and shows it in the icon view.
	 */
	public final  void setIcon(Bitmap bmp)
	{
		this.iconBitmap = bmp;
		iconView.setImageBitmap(bmp);
	}
	
	/**
	 * Receives warm, cool and luminance values, the typed name in the parameter called icon, the
	 * stored bitmap and the timer in minutes.
	 */
	public abstract void onConfirm(int r,int g,int b,String icon,Bitmap bitmap,int time);
}
