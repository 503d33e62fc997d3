/*
 * Tabbed host activity for the LED control fragments. onCreate reads the intent extras, takes the
 * lowest sub-mode among the known devices as the minimum version, and packs everything into
 * tabArgs. It then wires up the header, arrows and guide, calls the subclass's onInit to add tabs,
 * and only then calls setupTabWidget, which counts those tabs. setupTabWidget moves the tab strip
 * into a horizontal scroll view and sizes each tab, and updateArrows and scrollToTab keep the
 * arrows and scroll position in step. Power goes either locally to every address with a builder
 * chosen by protocolType, or through the cloud to the first address with a progress dialog.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.Common.UserSession;
import com.ixrafen.LEDWifiIxraFen.Model.TaggedValue;
import com.ixrafen.LEDWifiIxraFen.UserControl.ActionSheetPopup;
import com.ixrafen.LEDWifiIxraFen.UserControl.LEDHeadView;
import com.ixrafen.LEDWifiIxraFen.View.GuideView;
import com.ixrafen.LEDWifiIxraFen.b.command.ChecksumCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.b.command.CommandBuilder;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.cloud.CloudApi;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

import java.util.ArrayList;

import smb.android.controls.SMBFragmentActivity;

public abstract class LEDControlTabFragmentActivityBase extends SMBFragmentActivity {
	
	LEDControlTabFragmentActivityBase self = this;
	String[] addresses;
	boolean remoteControl;
    int deviceType;
    ArrayList addressList;
    /**
     * Lowered in onCreate to the smallest sub-mode among the devices found. It stays 0xFF if none
     * of them is known to DeviceManager.
     */
    int minVersion = 0xFF;
    /**
     * 2 selects CommandBuilder and 1 selects ChecksumCommandBuilder. Any other value, including
     * the default 3, selects LedCommandBuilder.
     */
    int protocolType;
    
    FragmentTabHost tabHost;
    
    FrameLayout container;	// 主视图
    
    Bundle tabArgs;

    ImageView leftArrow;
    ImageView rightArrow;
    HorizontalScrollView tabScroll;
    GuideView guideView;
    int tabCount;
    int tabWidth;
    /**
     * Both scroll fields are written only by scrollToTab.
     */
    int scrollTarget;
    int scrollOffset = 0;
    private LayoutInflater inflater; 
    
    private String title;
    
    // 根据标签栏的滚动位置显示或隐藏左右箭头
    static void updateArrows(LEDControlTabFragmentActivityBase base, int scrollX){
    	// Nothing changes while the activity is finishing or before the tab widget and both arrows
    	// exist.
    	View tabWidget = base.tabHost.getTabWidget();
    	if(!base.self.isFinishing() && tabWidget != null && base.rightArrow != null && base.leftArrow != null){
    		// If the strip fits on screen, both arrows are hidden. At scrollX 0 only the right
    		// arrow shows, at the far end only the left one, and anywhere in between both. For
    		// example, 8 tabs of 216 px make a 1728 px strip, and at scrollX 648 only the left
    		// arrow is shown.
    		if(tabWidget.getWidth() <= base.screenWidth){
    			base.leftArrow.setVisibility(View.GONE);
    			base.rightArrow.setVisibility(View.GONE);
    		}else if(scrollX == 0){
    			base.leftArrow.setVisibility(View.GONE);
    			base.rightArrow.setVisibility(View.VISIBLE);
    		}else if(tabWidget.getWidth() - scrollX == base.screenWidth){
    			base.leftArrow.setVisibility(View.VISIBLE);
    			base.rightArrow.setVisibility(View.GONE);
    		}else{
    			base.leftArrow.setVisibility(View.VISIBLE);
    			base.rightArrow.setVisibility(View.VISIBLE);
    		}
    	}
    }
    
    // 标签多于5个时，将标签栏滚动到选中标签附近
    static void scrollToTab(LEDControlTabFragmentActivityBase base, int index){
    	// Applies only with more than 5 tabs. For example, with tabWidth 216 and index 4 the
    	// offset is 864 and the target is 864 - 432 = 432. For index 0 or 1 the target is -432.
    	if(base.tabScroll != null && base.tabCount > 5){
    		base.scrollOffset = base.tabWidth * index;
    		base.scrollTarget = (index > 1 ? base.scrollOffset : 0) - base.tabWidth * 2;
    		// The runnable is posted to the scroll view's queue instead of running now.
    		base.tabScroll.post(base.scrollRunnable);
    	}
    }
    
    public static void reset(){
        
    }
    
    protected abstract void onInit(Bundle args);
    protected final void showToast(String commandName){
    	// On the first run for commandName, the guide stays visible and the run is marked as done.
    	// On every later call the guide is hidden.
    	boolean needHide = UserSession.getInstance().isFirstRun(commandName);
    	if(needHide == false && guideView != null){
    		guideView.setVisibility(View.GONE);
    	}
    	if(needHide){
    		UserSession.getInstance().markFirstDone(commandName);
    	}
    }
    protected abstract void onPowerChanged(boolean isPowerOn);
    protected abstract void onTabsReady();
    
    public final void selectTab(String tag){
    	tabHost.setCurrentTabByTag(tag);
    }
    
    protected final void showError(String title, int errorCode, String message){
    	// Same mapping as the fragment version, plus code 5 for the remote service error.
    	if(errorCode == -1){
			((LEDControlTabFragmentActivityBase)self).showMessageDialog(title,getString(R.string.led_errorcode_localneworkerror));
		}else if(errorCode == -2){
			((LEDControlTabFragmentActivityBase)self).showMessageDialog(title,getString(R.string.led_errorcode_localservererror));
		}else if(errorCode == 3){	//远程操作，错误码3表示会话超时
			self.showMessageDialog(title,getString(R.string.led_errorcode_remote_sessiontimeout));
		}else if(errorCode == 4){	//远程操作，错误码4表示设备未响应
			self.showMessageDialog(title,getString(R.string.led_errorcode_remote_devicenoreponse));
		}else if(errorCode == 6){	//远程操作，错误码6表示设备不在线
			self.showMessageDialog(title,getString(R.string.led_errorcode_remote_deviceoffline));
		}else if(errorCode == 5){	//远程操作，错误码5表示服务错误
			self.showMessageDialog(title,getString(R.string.led_errorcode_remote_serviceerror));
		}else{
			self.showMessageDialog(title,message);
		}	
	}
    
    /**
     * Shows the loaded power state in the header; only warm lit opens the warm tab and only cool
     * lit the cool tab, each at its level (read as unsigned 0..255). False when both or neither
     * are lit.
     */
    final boolean showWhiteStatus(boolean powerOn, int warm, int cool) {
        getHeadView().setPowerState(powerOn);
        if (warm > 0 && cool == 0) {
            selectTab("TAB_RGB_WARM");
            // The fragment update is posted 10 ms later on a Handler for the calling thread, not
            // run directly after selectTab.
            new Handler().postDelayed(new WarmFragmentUpdater(this, warm), 10L);
        } else if (warm == 0 && cool > 0) {
            selectTab("TAB_CCT_COOL");
            new Handler().postDelayed(new CoolFragmentUpdater(this, cool), 10L);
        } else {
            return false;
        }
        return true;
    }

    final public void addTab(String title,String tag, int imageId,Class<?> fragmentClass,Bundle args)
    {
    	// Builds a custom indicator view for the tab. Tabs must be added through onInit before
    	// setupTabWidget runs, because sizing counts the tabs that already exist.
    	View tabView = inflater.inflate(R.layout.uc_tab_item, null); 
 
        ImageView imageView = (ImageView)tabView.findViewById(R.id.ivImage); 
        TextView textView = (TextView)tabView.findViewById(R.id.tvItemText);         
        imageView.setImageResource(imageId);
        textView.setText(title);
        
        TabHost.TabSpec tabSpec = tabHost.newTabSpec(tag).setIndicator(tabView);  
        tabHost.addTab(tabSpec, fragmentClass, args);
        // Records the tag in pendingTabs in the order the tabs were added.
        pendingTabs.add(tag);
    }
    
    private void setupTabWidget(){
    	
    	TabWidget tabWidget = (TabWidget)this.findViewById(android.R.id.tabs);
    	FrameLayout tabWidgetContainer = ((FrameLayout)tabWidget.getParent());
    	tabScroll = new TabScrollView(this,this);
    	tabScroll.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT));
    	// The widget has to leave its old parent before it can be added to the scroll view,
    	// because a view may have only one parent.
    	tabWidgetContainer.removeView(tabWidget);
    	tabScroll.addView(tabWidget);    	
    	tabWidgetContainer.addView(tabScroll);
    	tabScroll.setHorizontalScrollBarEnabled(false); 
    	
    	tabCount = this.tabHost.getTabWidget().getChildCount();
    	// screenWidth stays 0 until this point, and updateArrows compares against it.
    	screenWidth = getWindowManager().getDefaultDisplay().getWidth();
    	this.tabWidth = screenWidth;
    	
    	// Up to 5 tabs share the screen width equally. With more, each tab gets a fifth of it, so
    	// the strip overflows and scrolls. For example, on a 1080 px screen 3 tabs get 360 px each
    	// and 8 tabs get 216 px each.
    	if(this.tabCount <= 5)
    		this.tabWidth = screenWidth / this.tabCount;
    	else
    		this.tabWidth = screenWidth / 5;
    	for(int index = 0; index < tabCount; index++){
    		this.tabHost.getTabWidget().getChildAt(index).getLayoutParams().width = this.tabWidth;
    	}
    	
    	// With 5 or fewer tabs nothing scrolls, so the arrows and the guide are hidden. Otherwise
    	// the strip starts at its left edge with only the right arrow visible.
    	if(this.tabCount <= 5){
    		leftArrow.setVisibility(View.GONE);
    		rightArrow.setVisibility(View.GONE);
    		guideView.setVisibility(View.GONE);
    	}else{
    		leftArrow.setVisibility(View.GONE);
    		rightArrow.setVisibility(View.VISIBLE);
    	}
    }
    
    protected final void sendPowerCommand(boolean powerOn) {
        this.showProgressDialog(getString(R.string.txt_Loading));
        byte[] command = LedCommandBuilder.getPowerCommand(powerOn,true);
        // The cloud path targets only the first address. The result goes to a
        // PowerOperationCallback that carries powerOn.
        CloudApi.sendDataAsync(addresses[0],command, 4, new PowerOperationCallback(this,powerOn));
    }
    
    public final void sendPowerState(boolean powerOn){
    	DeviceManager deviceManager = DeviceManager.getInstance();
    	if(deviceManager != null){
    		// The local path sends to every address and updates the header at once, without
    		// waiting for any reply from the devices.
    		if(this.protocolType == 2){
				byte[] command = CommandBuilder.getPowerCommand(powerOn);
				deviceManager.sendToMany(addresses, command);
				headView.setPowerState(powerOn);
			}else if(this.protocolType == 1){
				byte[] command = ChecksumCommandBuilder.getPowerCommand(powerOn);
				deviceManager.sendToMany(addresses, command);
				headView.setPowerState(powerOn);
			}else{
				byte[] command = LedCommandBuilder.getPowerCommand(powerOn,false);
				deviceManager.sendToMany(addresses, command);
				headView.setPowerState(powerOn);
			}
    	}
    }
    
    private LEDHeadView headView;
    public final LEDHeadView getHeadView(){
    	return this.headView;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);

        // The intent must carry AddressList, otherwise size() is called on null.
        addressList = getIntent().getStringArrayListExtra("AddressList");
        addresses = new String[addressList.size()];
        addresses = (String[])addressList.toArray(addresses);
        title = getIntent().getStringExtra("Title");
        remoteControl = getIntent().getBooleanExtra("IsRemoteControl",false);
        deviceType = getIntent().getIntExtra("DeviceType",0);
        this.protocolType = getIntent().getIntExtra("ProtocalType", 3);// 获取传输协议
        
        // Devices unknown to DeviceManager are skipped. For example, sub-modes 3 and 1 give
        // minVersion 1.
        for(String addr : addresses){
        	DeviceInfo info = DeviceManager.getInstance().findDeviceByName(addr);
        	if(info != null && info.getSubMode() < minVersion){
        		minVersion = info.getSubMode();
        	}
        }
        // These keys are the ones LEDControlFragmentBase.onCreate reads. It does not read
        // ProtocalType.
        tabArgs = new Bundle();
        tabArgs.putStringArrayList("AddressList", addressList);
        tabArgs.putInt("DeviceType", deviceType);
        tabArgs.putInt("MinDeviceVersion", minVersion);
        tabArgs.putBoolean("IsRemoteControl",remoteControl);
        tabArgs.putInt("ProtocalType", this.protocolType);
        inflater = LayoutInflater.from(this);
        
        this.container = (FrameLayout)this.findViewById(R.id.activity_tab_linearLayout);
        
        this.tabHost = (FragmentTabHost)findViewById(android.R.id.tabhost);
        // setup must run before any addTab call, which is why it comes before onInit.
        this.tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

        this.leftArrow = (ImageView)findViewById(R.id.leftImage);
        this.rightArrow = (ImageView)findViewById(R.id.rightImage);
        this.tabHost.setOnTabChangedListener(new TabChangeListener(this));
        this.leftArrow.setVisibility(View.GONE);
        this.rightArrow.setVisibility(View.GONE);
        guideView = (GuideView)this.findViewById(R.id.activity_tab_guideView1);
        guideView.setOnTouchListener(new TabTouchListener(this));
        
        headView = (LEDHeadView)this.findViewById(R.id.headerView);
        headView.setTitle(title);
        headView.setCallback(new ControlPanelHandler(this));
        
        // The subclass adds its tabs here, and setupTabWidget then sizes them.
        this.onInit(tabArgs);  
        
    	setupTabWidget();
    }
    
    /**
     * Compared in onKeyDown to pick the behaviour of the back key. It starts empty.
     */
    String currentTab = "";

    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event)  {  
        if (keyCode == KeyEvent.KEYCODE_BACK){
        	// On the record tab, back shows a choice popup instead of closing the screen.
        	if(currentTab.equals("TAB_RGB_RECORD")){
        		ArrayList list  = new ArrayList();
        		list.add(new TaggedValue(0,(String)self.getText(R.string.MicRecord_goList),null));
        		list.add(new TaggedValue(1,(String)self.getText(R.string.MicRecord_goBackground),null));
        		ActionSheetPopup popup = new ExitChoiceListener(this, self);
            	popup.setItems(list);
            	popup.show(this.container);
            	// Returning true consumes the back press, so the activity stays open while the
            	// popup is shown.
            	return true;
        	}
        	return super.onKeyDown(keyCode, event); 
        }
        else
            return super.onKeyDown(keyCode, event); 
    }
    
    long lastClickTime = 0;
    
    Handler handler = new ScrollHandler(this);
    /**
     * Holds the tag of every tab added through addTab, in the order they were added.
     */
    ArrayList pendingTabs = new ArrayList();
    
    /**
     * Stays 0 until setupTabWidget sets it from the display width.
     */
    int screenWidth = 0;
    Runnable scrollRunnable = new TabScrollRunnable(this);      
}
