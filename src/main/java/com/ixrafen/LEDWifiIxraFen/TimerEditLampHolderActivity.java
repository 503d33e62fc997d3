/*
 * Edits a single timer for a lamp-holder device, using the timer list and target addresses passed
 * in the launching intent. onCreate finds the timer to edit by its uuid, or builds a default one
 * when none matches. It binds the views and wires the listeners, then renders the item through
 * showTimerItem. The static helpers are the entry points the listeners call: they show the time
 * and repeat pickers, re-render after a change, and save. Saving copies the whole list, appends
 * the item only when it is new, and sends the list either to the cloud or over a background task.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.Model.TaggedValue;
import com.ixrafen.LEDWifiIxraFen.Model.TimerDetailItem;
import com.ixrafen.LEDWifiIxraFen.UserControl.ListPickerPopup;
import com.ixrafen.LEDWifiIxraFen.UserControl.TimerPickerPopup;
import com.ixrafen.LEDWifiIxraFen.View.MySwitch;
import com.ixrafen.LEDWifiIxraFen.cloud.CloudApi;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class TimerEditLampHolderActivity extends smb.android.controls.SMBActivityBase {
	TimerEditLampHolderActivity self = this;
	LinearLayout rootLayout;
	Button cancelButton;
	Button saveButton;
	
	TextView titleView;
	TextView timeView;
	ImageButton timeButton;
	
	TextView dayInfoView;
	ImageButton weekButton;
	
	LinearLayout powerLayout;
	TextView powerInfoView;
	MySwitch powerSwitch;
	
	TextView lightValueView;
	SeekBar lightSeekBar;
	LinearLayout lightModeLayout;

	int deviceType;
	String[] addresses;
	boolean isRemoteControl;
	ArrayList timerItems; //to pass array
	/**
	 * When editing, this is the same object held in timerItems, so changes made to it are already
	 * part of the list that gets saved.
	 */
	TimerDetailItem timerItem;
	/**
	 * Decides whether saving appends timerItem to the copied list; an existing item must not be
	 * appended again or it would appear twice.
	 */
	boolean isNewItem=false; //new record
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_timer_edit_lampholder);
		deviceType= getIntent().getIntExtra("DeviceType", 0);
		
		ArrayList addressList=getIntent().getStringArrayListExtra("AddressList");
		addresses=new String[addressList.size()];
		// toArray fills the pre-sized array, so its length equals the number of addresses passed
		// in.
		addresses=(String[])addressList.toArray(addresses);
		
		
		isRemoteControl=getIntent().getBooleanExtra("IsRemoteControl", false);
		timerItems=getIntent().getParcelableArrayListExtra("TimerItems");
		String editUniID=getIntent().getStringExtra("EditUniID");
		// Without an EditUniID extra the screen adds a timer; with one, it searches the passed
		// list for a match.
		if(editUniID!=null){
			//edit exist one, try to find it
			TimerDetailItem teditItem=null;
        	for(Object oItem:timerItems){
        		TimerDetailItem item=(TimerDetailItem)oItem;
        		// The uuid match ignores case, and the first match wins.
        		if(item.uuid.equalsIgnoreCase(editUniID)){
        			teditItem=item;
        			break;
        		}
        	}
        	timerItem=teditItem;
        	
		}
        	
		
		// Also covers an EditUniID that matched nothing, so an unknown id falls back to creating a
		// new timer rather than leaving timerItem null.
		if(editUniID==null || timerItem==null){
        	//new/add item, intialize value to default
        	timerItem=TimerDetailItem.createDefaultDeviceLightItem();
        	// A speed of -1 masks to 255 in showTimerItem, so a new timer starts at 100%
        	// brightness.
        	timerItem.speed=-1;
        	timerItem.mode=0x61;
        	isNewItem=true;
        }
        
		
		//make sure data is loaded
		DeviceManager manager=DeviceManager.getInstance();
        // This check runs before any view is bound, so returning here leaves the activity without
        // views; it is closed and the user is sent back to the device list.
        if(manager==null){
        	Intent intent = new Intent(this, DeviceListActivity.class); 
            // CLEAR_TOP reuses the existing device list instance and removes the activities above
            // it, so the user does not return to this half-built screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//reset to top most instance
            intent.setAction("BackClearTopAndScan");
            startActivity(intent);
            finish();
        	return;
        }
		
		this.rootLayout=(LinearLayout)this.findViewById(R.id.layoutRoot);
		
		this.cancelButton=(Button)this.findViewById(R.id.btnCancel);
		this.saveButton=(Button)this.findViewById(R.id.btnSave);
		
		
		this.titleView=(TextView)this.findViewById(R.id.tvTitle);
		
		this.timeView=(TextView)this.findViewById(R.id.tvTime);
		this.timeButton=(ImageButton)this.findViewById(R.id.btnTime);
		this.dayInfoView=(TextView)this.findViewById(R.id.tvDayInfo);
		
		this.weekButton=(ImageButton)this.findViewById(R.id.btnWeekInfo);
		
		this.powerLayout=(LinearLayout)this.findViewById(R.id.layoutPowser);
		this.powerInfoView=(TextView)this.findViewById(R.id.tvPowerInfo);
		this.powerSwitch=(MySwitch)this.findViewById(R.id.switchPower);
		
		this.lightModeLayout=(LinearLayout)this.findViewById(R.id.layoutLightMode);
		this.lightValueView = (TextView) this.findViewById(R.id.tvLightValue);
        this.lightSeekBar = (SeekBar) this.findViewById(R.id.seekBarLight);
        
        // The power switch and brightness slider edit the item, while the time and repeat buttons
        // open pickers that report back through listeners bound to this activity.
        this.powerSwitch.setOnCheckedChangeListener(new TimerEditLampHolderCheckedListener(this));
        this.lightSeekBar.setOnSeekBarChangeListener(new TimerEditLampHolderBrightnessListener(this));
        
        this.timeButton.setOnClickListener(new TimerEditLampHolderPickerClickListener(this));
        this.weekButton.setOnClickListener(new TimerEditLampHolderRepeatClickListener(this));
        this.cancelButton.setOnClickListener(new TimerEditLampHolderCancelClickListener(this));
        this.saveButton.setOnClickListener(new TimerEditLampHolderDeleteClickListener(this));
        
        
		this.showTimerItem(timerItem);
	}
	
	private void showTimerItem(TimerDetailItem timerItem){
		// The "00" pattern pads to two digits, so hour 7 and minute 5 display as "07:05".
		DecimalFormat timeFormatter = new DecimalFormat("00");
        this.timeView.setText(timeFormatter.format(timerItem.hour) + ":" + timeFormatter.format(timerItem.minute));
        
        boolean[] dayOfWeeks=timerItem.getWeekdays();
        // A timer with no weekday selected is a one-off, so its date is shown instead of a repeat
        // rule.
        if(TimerDetailItem.noneTrue(dayOfWeeks)){
            // year holds only the last digits, so 2000 is added: year 24 displays as 2024.
            this.dayInfoView.setText( timeFormatter.format(timerItem.year+2000) + "-" + timeFormatter.format(timerItem.month) + "-" + timeFormatter.format(timerItem.day));
        }else{
        	if(TimerDetailItem.allTrue(dayOfWeeks)){
        		//every day
        		this.dayInfoView.setText(this.getString(R.string.TIMER_Every_Day));
        	}else{
        		//selected
        		String dayinfo="";
        		// Index 0 is Monday through index 6 is Sunday. Every day is listed, and unselected
        		// days are greyed with an HTML font tag rather than left out.
        		for(int i=0;i<dayOfWeeks.length;i++){
        			boolean isSelected=dayOfWeeks[i];
        			String dayName="";
        			if(i==0){
        				dayName=this.getString(R.string.TIMER_Mo)+" ";
        			}else if(i==1){
        				dayName=this.getString(R.string.TIMER_Tu)+" ";
        			}else if(i==2){
        				dayName=this.getString(R.string.TIMER_We)+" ";
        			}else if(i==3){
        				dayName=this.getString(R.string.TIMER_Th)+" ";
        			}else if(i==4){
        				dayName=this.getString(R.string.TIMER_Fr)+" ";
        			}else if(i==5){
        				dayName=this.getString(R.string.TIMER_Sa)+" ";
        			}else if(i==6){
        				dayName=this.getString(R.string.TIMER_Su)+" ";
        			}
        			if(isSelected){
        				dayinfo+=dayName;
        			}else{
        				dayinfo+=("<font color=\"#d9dce3\">"+dayName+"</font>");
        			}
        		}
        		// Html.fromHtml turns the font tags into colour spans so the greyed days render in
        		// colour rather than as raw markup.
        		this.dayInfoView.setText(Html.fromHtml(dayinfo));
        	}
        }

        this.powerLayout.setVisibility(View.VISIBLE);
        
        // When the timer turns the lamp off, the brightness controls are hidden because they have
        // no effect.
        if(timerItem.enabled==false){
            this.powerSwitch.setChecked(false);
            this.lightModeLayout.setVisibility(View.GONE);
            this.powerInfoView.setText(R.string.TIMER_Will_Trun_OFF);
        }else{
        	this.powerSwitch.setChecked(true);
        	this.lightModeLayout.setVisibility(View.VISIBLE);
        	this.powerInfoView.setText(R.string.TIMER_Will_Trun_ON);
        }
        
        // The low byte of speed is scaled to 0–100. For example, 128 / 255 ≈ 0.502 gives progress
        // 50 and the label "50%", and casting to int truncates.
        float levelRatio=(timerItem.speed & 0xFF) / 255f;
        this.lightSeekBar.setProgress((int)(levelRatio*100)); 
        this.lightValueView.setText(String.valueOf((int)(levelRatio*100))+"%");
	}

	static void showTimePicker(TimerEditLampHolderActivity activity) {
		// The popup is created with the activity twice, once as its host and once as the target
		// that receives the picked time.
		TimerPickerPopup popup = new TimerEditLampHolderPairListener(activity, activity);
		// The popup opens on the timer's current hour and minute.
		popup.setTime(activity.timerItem.hour, activity.timerItem.minute);
		popup.show(activity.rootLayout);
	}

	static void updateTimerItemView(TimerEditLampHolderActivity activity, TimerDetailItem item) {
		activity.showTimerItem(item);
	}

	static void saveTimersRemote(TimerEditLampHolderActivity activity, String uniID) {
		// The list is copied before the append, so a failed save does not add the new item to
		// timerItems.
		ArrayList items = new ArrayList<>(activity.timerItems);
		if (activity.isNewItem) {
			items.add(activity.timerItem);
		}
		activity.showProgressDialog(activity.getString(R.string.txt_Loading));
		// The whole timer list is sent, not just the edited item, so the device receives its
		// complete set in one command.
		CloudApi.sendDataAsync(uniID, LedCommandBuilder.getTimerSwitchCommand(items, true), 4, new TimerEditLampHolderSaveCallback(activity));
	}

	static void saveTimersBle(TimerEditLampHolderActivity activity, String[] addresses) {
		ArrayList items = new ArrayList<>(activity.timerItems);
		if (activity.isNewItem) {
			items.add(activity.timerItem);
		}
		activity.showProgressDialog(activity.getString(R.string.txt_Loading));
		// Like the cloud path, this sends the full copied list to each given address; the task
		// receives an empty parameter array because its data is passed to the constructor.
		new TimerEditLampHolderSaveTask(activity, items, addresses).execute(new String[0]);
	}

	static void showRepeatPicker(TimerEditLampHolderActivity activity) {
		ArrayList items = new ArrayList<>();
		boolean[] dayOfWeeks = activity.timerItem.getWeekdays();
		// Picker tags run from 1 (Monday) to 7 (Sunday), while the weekday array is indexed from
		// 0, hence the i - 1 lookup.
		for (int i = 1; i <= 7; i++) {
			String dayName = "";
			switch (i) {
				case 1:
					dayName = activity.getString(R.string.TIMER_Monday);
					break;
				case 2:
					dayName = activity.getString(R.string.TIMER_Tuesday);
					break;
				case 3:
					dayName = activity.getString(R.string.TIMER_Wednesday);
					break;
				case 4:
					dayName = activity.getString(R.string.TIMER_Thursday);
					break;
				case 5:
					dayName = activity.getString(R.string.TIMER_Friday);
					break;
				case 6:
					dayName = activity.getString(R.string.TIMER_Saturday);
					break;
				case 7:
					dayName = activity.getString(R.string.TIMER_Sunday);
					break;
				default:
					break;
			}
			TaggedValue dayItem = new TaggedValue(i, dayName);
			// Each day's flag starts from the timer's current selection, so the picker opens
			// showing the existing repeat days.
			dayItem.setFlag(dayOfWeeks[i - 1]);
			items.add(dayItem);
		}
		ListPickerPopup popup = new TimerEditLampHolderDaysListener(activity, activity);
		popup.setTitle(activity.getString(R.string.TIMER_EditRepeat));
		popup.setItems(items);
		popup.show(activity.rootLayout);
	}

	/**
	 * Codes -1, -2, 3 and 4 map to fixed localized messages; any other code shows the caller's
	 * detailText.
	 */
	public final void showRemoteError(String titleText, int errorCode, String detailText) {
    	if(errorCode==-1){
    		self.showMessageDialog(titleText, (String)self.getText(R.string.Remote_errorCode1));
    		
    	}else if(errorCode==-2){
    		self.showMessageDialog(titleText, (String)self.getText(R.string.Remote_errorCode2));
    		
    	}else if(errorCode==3){
    		self.showMessageDialog(titleText, (String)self.getText(R.string.Remote_errorCode3));
    		
    	}else if(errorCode==4){
    		self.showMessageDialog(titleText,(String)self.getText(R.string.Remote_errorCode4));
	    }else{ 
	    	self.showMessageDialog(titleText, detailText); 
	    }
    }
}
