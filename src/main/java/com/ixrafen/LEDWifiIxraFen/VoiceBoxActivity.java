/*
 * Lists voice boxes found for the given addresses and lets the user act on one. onCreate binds the
 * views and starts a scan immediately; the refresh button rescans. A scan shows a progress dialog
 * and runs a load task over all addresses. Tapping an item opens a three-action menu. sendData
 * pushes a command to the first address through a save task.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.Model.TaggedValue;
import com.ixrafen.LEDWifiIxraFen.UserControl.ActionSheetPopup;
import com.ixrafen.LEDWifiIxraFen.data.DeviceInfo;

import java.util.ArrayList;

public class VoiceBoxActivity  extends smb.android.controls.SMBActivityBase {
	/**
	 * Set in onDestroy before the superclass call, marking that the activity has been torn down.
	 */
	boolean destroyed = false;
	VoiceBoxActivity self = this;
	String[] addresses;
	LinearLayout listLayout;
	ImageButton refreshButton;
	ProgressBar progressBar;
	TextView scanInfoView;
	ListView listView;
	
	boolean scanning = false;
 	/**
 	 * Created when the activity is constructed, so it runs on the main thread's looper.
 	 */
 	Handler handler = new VoiceBoxScanHandler(this);
    
 	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_voicebox);
		
		ArrayList addressList=getIntent().getStringArrayListExtra("AddressList");
		this.addresses=new String[addressList.size()];
		this.addresses=(String[])addressList.toArray(this.addresses);
		
		this.listLayout=(LinearLayout)findViewById(R.id.activity_voicebox_lay);
		
		this.refreshButton = (ImageButton) this.findViewById(R.id.activity_voicebox_refreshs);
        ImageButton menuButton = (ImageButton) this.findViewById(R.id.activity_voicebox_btnMenu);

        this.progressBar = (ProgressBar) this.findViewById(R.id.activity_voicebox_progBarScanning);
        this.scanInfoView = (TextView) this.findViewById(R.id.activity_voicebox_tvScanInfo);
        this.listView = (ListView) this.findViewById(R.id.activity_voicebox_listView1);
        
        this.refreshButton.setOnClickListener(new VoiceBoxScanClickListener(this));
        menuButton.setOnClickListener(new VoiceBoxBackListener(this));
        
        // The scan starts as soon as the views are bound, with no user action needed.
        this.scanVoiceBoxes();
	}
	
	@Override
	protected void onDestroy() {
        this.destroyed = true;
        super.onDestroy();
    }

	final void scanVoiceBoxes() {
		this.showProgressDialog(this.getString(R.string.txt_Loading));
		
		VoiceBoxLoadTask task=new VoiceBoxLoadTask(this);
        // All addresses are passed as the task parameters, not just the first.
        task.execute(this.addresses);
    }

	static void showDeviceMenu(VoiceBoxActivity activity, DeviceInfo item) {
		// The menu actions are tagged 1, 2 and 3, and the menu listener built with this item
		// receives the tag of the chosen one.
		ArrayList items = new ArrayList<>();
		items.add(new TaggedValue(1, "\u4fee\u6539\u4f4d\u7f6e\u540d\u79f0"));
		items.add(new TaggedValue(2, "\u4fee\u6539\u7f16\u53f7"));
		items.add(new TaggedValue(3, "\u5220\u9664\u8fd9\u4e2a\u8bbe\u5907"));
		ActionSheetPopup popup = new VoiceBoxItemMenu(activity, activity.self, item);
		popup.setItems(items);
		popup.show(activity.listLayout);
	}

    public final void sendData(byte[] cmdData) {
        this.showProgressDialog(this.getString(R.string.txt_Loading));

        // Commands go only to the first address, even if the screen was opened with several.
        String uniID=this.addresses[0];
        VoiceBoxSaveTask task =new VoiceBoxSaveTask(this,cmdData);
        task.execute(new String[]{uniID});
    }

}
