/*
 * Lists a device's timers and launches the editor for adding or changing one. onCreate reads the
 * device type, version, protocol and address list from the intent. It then loads the timers of the
 * first address either through the cloud or through a background task, and the result is handed to
 * showTimers. Add and edit start the editor with request code 1; when it returns result 1, the
 * list is loaded again. Deleting copies the list, removes the item and sends the remainder, so the
 * device always receives the full set of remaining timers.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.Model.TimerDetailItem;
import com.ixrafen.LEDWifiIxraFen.adapter.TimerDetailAdapter;
import com.ixrafen.LEDWifiIxraFen.cloud.CloudApi;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * this is the list page which combine all scheduler to edit in detail page 
 * */
public class TimerListActivity extends smb.android.controls.SMBActivityBase {
	TimerListActivity self = this;
	int deviceType;
	int minDeviceVersion;
	int protocolType;
	String[] addresses;
	boolean isRemoteControl;
	
	/**
	 * Replaced wholesale by showTimers on each load, and passed as a whole to the editor so the
	 * edited list can be sent back.
	 */
	ArrayList timerItems; //pass to edit activity
	
	LinearLayout rootLayout; 
	ImageButton backButton;
	TextView titleView;
	TextView deviceTimeView; //show device the time 
	Button addTimerButton;
	ListView listView;
    
	TimerDetailAdapter adapter;

	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_timerlist);
        
        this.deviceType=getIntent().getIntExtra("DeviceType", 0);
        // Defaults apply when the launcher omits the extras: version 0xFF and protocol type 3.
        // They are only passed on to the editor.
        this.minDeviceVersion=getIntent().getIntExtra("MinDeviceVersion", 0xFF);
        this.protocolType=getIntent().getIntExtra("ProtocalType", 3);
        
        // The address list extra is required; the array is sized to it exactly.
        ArrayList addressList=getIntent().getStringArrayListExtra("AddressList");
		addresses=new String[addressList.size()];
		addresses=(String[])addressList.toArray(addresses);
        
        isRemoteControl=getIntent().getBooleanExtra("IsRemoteControl", false);
        
        //make sure data is loaded
		DeviceManager manager=DeviceManager.getInstance();
        if(manager==null){
        	Intent intent = new Intent(this, DeviceListActivity.class); 
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//reset to top most instance
            intent.setAction("BackClearTopAndScan");
            startActivity(intent);
            finish();
        	return;
        }
        
        this.rootLayout=(LinearLayout)this.findViewById(R.id.layoutRoot);
        this.backButton=(ImageButton)this.findViewById(R.id.btnBack);
        this.titleView=(TextView)this.findViewById(R.id.tvTitle);
        this.deviceTimeView=(TextView)this.findViewById(R.id.tvDeviceTime);
        this.addTimerButton=(Button)this.findViewById(R.id.btnAddTimer);
        this.listView = (ListView) findViewById(R.id.list);
        View emptyView = findViewById(android.R.id.empty);
        this.listView.setEmptyView(emptyView);
        
        this.backButton.setOnClickListener(new TimerListCancelClickListener(this));
        this.addTimerButton.setOnClickListener(new TimerListAddClickListener(this));
        this.listView.setOnItemClickListener(new TimerItemClickListener(this));
        this.deviceTimeView.setOnClickListener(new TimerToggleClickListener(this));
        
        // Only the first address is queried even when several are passed in.
        if(this.isRemoteControl)
            this.loadTimersRemote(this.addresses[0]);
        else
            this.loadTimersBle(this.addresses[0]);
        
	}
	
	static void addTimer(TimerListActivity activity) {
		Bundle bundle = new Bundle();
		// The address array is rewrapped as an ArrayList because the bundle accepts only list
		// extras for strings.
		bundle.putStringArrayList("AddressList", new ArrayList<>(Arrays.asList(activity.addresses)));
		bundle.putParcelableArrayList("TimerItems", activity.timerItems);
		bundle.putInt("DeviceType", activity.deviceType);
		bundle.putBoolean("IsRemoteControl", activity.isRemoteControl);
		bundle.putInt("MinDeviceVersion", activity.minDeviceVersion);
		bundle.putInt("ProtocalType", activity.protocolType);
		// Device types 160 and 161 open the lamp-holder editor; every other type opens the general
		// timer editor. Both get the same bundle and request code 1.
		if (activity.deviceType != 161 && activity.deviceType != 160) {
			Intent intent = new Intent(activity, TimerEditActivity.class);
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, 1);
		} else {
			Intent intent = new Intent(activity, TimerEditLampHolderActivity.class);
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, 1);
		}
	}

	static void editTimer(TimerListActivity activity, TimerDetailItem item) {
		Bundle bundle = new Bundle();
		bundle.putStringArrayList("AddressList", new ArrayList<>(Arrays.asList(activity.addresses)));
		bundle.putParcelableArrayList("TimerItems", activity.timerItems);
		bundle.putInt("DeviceType", activity.deviceType);
		bundle.putBoolean("IsRemoteControl", activity.isRemoteControl);
		bundle.putInt("MinDeviceVersion", activity.minDeviceVersion);
		bundle.putInt("ProtocalType", activity.protocolType);
		// EditUniID is the only difference from addTimer; the editor uses it to find the item to
		// change.
		bundle.putString("EditUniID", item.uuid);
		if (activity.deviceType != 161 && activity.deviceType != 160) {
			Intent intent = new Intent(activity, TimerEditActivity.class);
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, 1);
		} else {
			Intent intent = new Intent(activity, TimerEditLampHolderActivity.class);
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, 1);
		}
	}

	static void loadDeviceTimeRemote(TimerListActivity activity, String uniID) {
		activity.deviceTimeView.setText(activity.getString(R.string.txt_Loading));
		// The view shows a loading text until the callback fills in the device time.
		CloudApi.sendDataAsync(uniID, LedCommandBuilder.getSwitchCommand(true), 12, new TimerListLoadCallback(activity));
	}

	static void deleteTimerRemote(TimerListActivity activity, String uniID, TimerDetailItem item) {
		// The item is removed from a copy, so timerItems stays unchanged until the reload after a
		// successful save.
		ArrayList items = new ArrayList<>(activity.timerItems);
		items.remove(item);
		activity.showProgressDialog(activity.getString(R.string.txt_Loading));
		// Types 21 and 37 use the plain timer command, and all other types use the switch-timer
		// command, matching the different slot layouts noted in loadTimersRemote.
		CloudApi.sendDataAsync(uniID, activity.deviceType != 21 && activity.deviceType != 37 ? LedCommandBuilder.getTimerSwitchCommand(items, true)
				: LedCommandBuilder.getTimerCommand(items), 4, new TimerListRefreshCallback(activity, uniID));
	}

	static void showTimers(TimerListActivity activity, ArrayList items) {
		// The adapter is rebuilt rather than updated, so each load fully replaces the shown rows.
		activity.timerItems = items;
		activity.adapter = new TimerDetailAdapter(activity.self, items, activity.deviceType);
		activity.listView.setAdapter(activity.adapter);
		// Adding is allowed only below six timers: with 5 timers the button shows, with 6 it is
		// hidden. INVISIBLE keeps its layout space.
		if (activity.timerItems.size() < 6) {
			activity.addTimerButton.setVisibility(View.VISIBLE);
		} else {
			activity.addTimerButton.setVisibility(View.INVISIBLE);
		}
	}

	static void deleteTimerBle(TimerListActivity activity, String[] addresses, TimerDetailItem item) {
		ArrayList items = new ArrayList<>(activity.timerItems);
		items.remove(item);
		activity.showProgressDialog(activity.getString(R.string.txt_Loading));
		// Same copy-and-remove as the cloud path, with the remaining list sent to the given
		// addresses on a background task.
		new TimerDeleteTask(activity, items, addresses).execute(new String[0]);
	}

	static void confirmDeleteTimer(TimerListActivity activity, TimerDetailItem item) {
		// Nothing is deleted here; only the listener built with this item acts on confirmation.
		activity.showConfirmDialog(activity.getString(R.string.str_Note), activity.getString(R.string.TIMER_Item_Delete_Ask),
				new TimerDeleteConfirmListener(activity, item));
	}

	static void loadDeviceTimeBle(TimerListActivity activity, String address) {
		activity.deviceTimeView.setText(activity.getString(R.string.txt_Loading));
		// The address is passed as the task parameter, while the activity goes to the constructor
		// so the result can update the time view.
		new TimerRefreshTask(activity).execute(new String[]{address});
	}
	
	final void loadTimersBle(String address){
        this.showProgressDialog(this.getString(R.string.txt_Loading));
        
        // The address is given both to the constructor and as the execute parameter.
        TimerLoadTask task=new TimerLoadTask(this, address);
		task.execute(new String[]{address});
    }
    
	
    final void loadTimersRemote(String address){
        this.showProgressDialog(this.getString(R.string.txt_Loading));
        
        //get all timers
        byte[] cmdData = LedCommandBuilder.getModeListCommand(true);
        // For cloud control the stored address is used directly as the device's cloud id.
        String uniID = address;
    	// The expected reply length depends on the device type, with 21 and 37 using longer slots.
    	int tranId=deviceType==21||
    			deviceType==37 ? 0x5E : 0x58;
    	CloudApi.sendDataAsync(uniID, cmdData, tranId, new TimerLoadCallback(this, uniID));
    	
    }
    
	/**
	 * Codes -1, -2, 3 and 4 map to fixed localized messages; any other code shows detailText.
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
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the editor launch uses request code 1, and only result 1 triggers a reload, so
		// cancelling the editor leaves the list as it is.
		if (requestCode == 1) {
			//edit over,update UI
			if (resultCode == 1) {
				if (this.isRemoteControl)
		            this.loadTimersRemote(this.addresses[0]);
		        else
		        	this.loadTimersBle(this.addresses[0]);
			}
			
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
