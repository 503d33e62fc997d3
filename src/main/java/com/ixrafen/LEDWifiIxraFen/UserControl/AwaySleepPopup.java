/*
 * Builds a full-screen dialog for the away and sleep lighting modes. It has a warm/cool seek bar,
 * a luminance seek bar, preset and custom timer choices, and cancel and confirm buttons. The
 * constructor inflates the layout and attaches package-private listener classes that read and
 * write this object's fields directly. It then applies mode defaults, any caller values and a
 * start time. hours and minutes are shared state: presets, the timer picker and the checkbox write
 * them, and the confirm listener turns them into a minute count for onConfirm.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.R;
import smb.android.controls.LayoutHolder;

public abstract class AwaySleepPopup extends LayoutHolder
{
	private View awayListView;
	Button cancelButton;
	Button confirmButton;

	PopupWindow popupWindow;
	Context context;
	View setTimeBg;
	TextView lightWarmText;
	TextView lightCoolText;
	TextView luminanceText;
	SeekBar warmSeekBar;
	SeekBar luminanceSeekBar;
	TextView patternText;
	View anchorView;
	TextView setTimeText;
	CheckBox profilesTimeCheckBox;
	/**
	 * Timer state; confirm sends hours*60+minutes, so 0 and 0 is what an unticked box leaves
	 * behind.
	 */
	int hours = 0;
	int minutes = 0;
	private View sleepListView;
	/**
	 * g is read as the cool percent and b as luminance progress; a negative r or g keeps the mode
	 * defaults. time is in minutes, with -1 meaning use the mode default.
	 */
	public AwaySleepPopup(Context context,int r,int g,int b,int time,int model)
	{
		super(context);
		this.context = context;
		this.inflateView(R.layout.uc_pop_custom_cct_profileslight_awaysleep);
		cancelButton = (Button)this.getView().findViewById(R.id.uc_pop_custom_cct_profileslight_awaysleep_btnCancel);
		confirmButton = (Button)this.getView().findViewById(R.id.uc_pop_custom_cct_profileslight_awaysleep_btnConfirm);
		warmSeekBar = (SeekBar)this.getView().findViewById(R.id.uc_pop_custom_cct_profileslight_awaysleep_seekBarWarm);
		luminanceSeekBar = (SeekBar)this.getView().findViewById(R.id.uc_pop_custom_cct_profileslight_awaysleep_seekBarLuminance);
		patternText = (TextView)this.getView().findViewById(R.id.uc_pop_custom_cct_profileslight_awaysleep_tvPattern);
		lightWarmText = (TextView)this.getView().findViewById(R.id.uc_pop_custom_cct_profileslight_awaysleep_tvLightWarm);
		lightCoolText = (TextView)this.getView().findViewById(R.id.uc_pop_custom_cct_profileslight_awaysleep_tvLightCool);
		luminanceText = (TextView)this.getView().findViewById(R.id.uc_pop_custom_cct_profileslight_awaysleep_tvLuminance);
		
		setTimeText = (TextView)this.getView().findViewById(R.id.uc_pop_custom_cct_profileslight_awaysleep_tvSetTime);
		profilesTimeCheckBox =  (CheckBox)this.getView().findViewById(R.id.uc_pop_custom_cct_profileslight_awaysleep_ckProfilesTime);
		setTimeBg =  this.getView().findViewById(R.id.uc_pop_custom_cct_profileslight_awaysleep_tvSetTimeBg);
		
		 sleepListView = this.getView().findViewById(R.id.uc_pop_custom_cct_profileslight_sleep_lv);
		 awayListView = this.getView().findViewById(R.id.uc_pop_custom_cct_profileslight_away_lv);
		
		// One shared listener serves every preset label and tells them apart by view id.
		PresetTimeClickListener clickListener = new PresetTimeClickListener(this);
		this.getView().findViewById(R.id.uc_pop_custom_cct_profileslight_awaysleep_tvPresetTime2).setOnClickListener(clickListener);
		this.getView().findViewById(R.id.uc_pop_custom_cct_profileslight_awaysleep_tvPresetTime5).setOnClickListener(clickListener);
		this.getView().findViewById(R.id.uc_pop_custom_cct_profileslight_awaysleep_tvPresetTimeTen).setOnClickListener(clickListener);
		this.getView().findViewById(R.id.uc_pop_custom_cct_profileslight_awaysleep_tvPresetTime20).setOnClickListener(clickListener);
		this.getView().findViewById(R.id.uc_pop_custom_cct_profileslight_awaysleep_tvPresetTime10).setOnClickListener(clickListener);
		this.getView().findViewById(R.id.uc_pop_custom_cct_profileslight_awaysleep_tvPresetTime30).setOnClickListener(clickListener);
		this.getView().findViewById(R.id.uc_pop_custom_cct_profileslight_awaysleep_tvPresetTime45).setOnClickListener(clickListener);
		this.getView().findViewById(R.id.uc_pop_custom_cct_profileslight_awaysleep_tvPresetTime60).setOnClickListener(clickListener);
		setTimeBg.setOnClickListener(new OpenTimerPickerListener(this));
		profilesTimeCheckBox.setOnCheckedChangeListener(new SetTimeCheckListener(this));
		
		cancelButton.setOnClickListener(new CancelClickListener(this));
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
		// Seek listeners are attached before the defaults below, so setProgress calls that change
		// a value refresh the percent labels through them; luminanceText is only ever set by that
		// listener.
		warmSeekBar .setOnSeekBarChangeListener(new WarmSeekListener(this));
		luminanceSeekBar .setOnSeekBarChangeListener(new LuminanceSeekListener(this));
		// 34: away mode, 33: sleep mode
		if(model==34){
			sleepListView.setVisibility(View.GONE);
			awayListView.setVisibility(View.VISIBLE);
			patternText.setText(context.getText(R.string.TaB_CCT_out));
			luminanceSeekBar.setProgress(0);
			warmSeekBar.setProgress(50);
			lightCoolText.setText("50%");
			lightWarmText.setText("50%");
				// Kept in the field so the applyTimer call below can fall back to it when time is
				// -1.
				minutes = 10;
		}else if(model==33){
			sleepListView.setVisibility(View.VISIBLE);
			awayListView.setVisibility(View.GONE);
			patternText.setText(context.getText(R.string.TaB_CCT_sleep));
			luminanceSeekBar.setProgress(40);
			warmSeekBar.setProgress(75);
			lightCoolText.setText("25%");
			lightWarmText.setText("75%");
				minutes = 30;
		}
		// Example: g = 30, b = 60 gives warm bar 70, labels cool 30% and warm 70%, luminance 60.
		if(g>=0&&r>=0){
			luminanceSeekBar.setProgress(b);
			warmSeekBar.setProgress(100-g);
			lightCoolText.setText(g+"%");
			lightWarmText.setText((100-g)+"%");
		}
		
		// The fallback is 10 or 30 minutes, or 0 for any other model; 0 or another negative time
		// turns the timer off.
		if(time != -1){
			applyTimer(time);
		}else{
			applyTimer(minutes);
		}
		
	}
	
	/**
	 * Splits a minute count into the hours and minutes fields, ticks the timer box and shows the
	 * time. Example: 75 gives hours 1, minutes 15 and the text 1 + hours word + 15 + minutes word.
	 */
	private void applyTimer(int time) {
		if(time>0){
			profilesTimeCheckBox.setChecked(true);
			setTimeBg.setVisibility(View.VISIBLE);
			int hours = time/60;
			int minutes = time%60;
			this.hours = hours;
			this.minutes = minutes;
			if(hours == 0&&minutes ==0)
			{
				setTimeText.setText("0"+context.getText(R.string.TIMER_Mintues));
			}else
			{
				if(hours == 0)
				{
					setTimeText.setText(""+minutes+context.getText(R.string.TIMER_Mintues));
				}else
				{
					setTimeText.setText(String.valueOf(hours)+context.getText(R.string.TIMER_Hours)+minutes+context.getText(R.string.TIMER_Mintues));
				}
			}
		}else{
			// Unticking fires SetTimeCheckListener when the state changes, which also zeroes hours
			// and minutes.
			profilesTimeCheckBox.setChecked(false);
			setTimeBg.setVisibility(View.GONE);
		}
	}

	/**
	 * Creates a focusable full-screen PopupWindow with a translucent grey backdrop, centred in the
	 * anchor's window; anchorView is kept for the timer picker.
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
	 * Called by ConfirmClickListener before the window closes; time is in minutes and is 0 when
	 * the timer is off.
	 */
	public abstract void onConfirm(int r,int g,int b,int time);
	
}
