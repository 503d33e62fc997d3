/*
 * Base for the LED control fragments. In onCreate it copies the target addresses, device type,
 * remote flag and minimum device version from the fragment arguments. It owns at most one
 * PeriodicSender: startTask replaces any running sender, sendBytes queues into it, and releaseTask
 * stops it. Error dialogs and cloud sends go through the host activity, which must be a
 * LEDControlTabFragmentActivityBase because every such call casts to it.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ixrafen.LEDWifiIxraFen.cloud.CloudApi;
import com.ixrafen.LEDWifiIxraFen.net.PeriodicSender;

import java.util.ArrayList;

public abstract class LEDControlFragmentBase extends Fragment{
    /**
     * Null when no sender runs, in which case sendBytes drops whatever it is given.
     */
    PeriodicSender pendingTask;	
    String[] addresses;	
    int deviceType;
    boolean remoteControl;
    /**
     * Stays 0xFF only when there are no arguments. If arguments exist but lack the key, getInt
     * gives 0.
     */
    int minVersion = 0xFF;
    
    public abstract void onBytes(byte[] bytes);
    
    public final void releaseTask(){
        if(pendingTask != null){
            pendingTask.stop();
            pendingTask = null;
        }
    }
    
    public final void showError(String title, int errorCode, String message){
    	// Codes -1 and -2 map to local network and server messages, and 3, 4 and 6 map to remote
    	// messages. Any other code, including 5, shows the caller's message unchanged.
    	if(errorCode == -1){
			((LEDControlTabFragmentActivityBase)getActivity()).showMessageDialog(title,getString(R.string.led_errorcode_localneworkerror));
		}else if(errorCode == -2){
			((LEDControlTabFragmentActivityBase)getActivity()).showMessageDialog(title,getString(R.string.led_errorcode_localservererror));
		}else if(errorCode == 3){	//远程操作，错误码3表示会话超时
			((LEDControlTabFragmentActivityBase)getActivity()).showMessageDialog(title,getString(R.string.led_errorcode_remote_sessiontimeout));
		}else if(errorCode == 4){	//远程操作，错误码4表示设备未响应
			((LEDControlTabFragmentActivityBase)getActivity()).showMessageDialog(title,getString(R.string.led_errorcode_remote_devicenoreponse));
		}else if(errorCode == 6){	//远程操作，错误码6表示设备不在线
			((LEDControlTabFragmentActivityBase)getActivity()).showMessageDialog(title,getString(R.string.led_errorcode_remote_deviceoffline));
		}else{
			((LEDControlTabFragmentActivityBase)getActivity()).showMessageDialog(title,message);
		}
	}
    
    public final void sendWithLoading(byte[] command, String address){
    	// While a progress dialog is showing, the call does nothing at all, so a second command
    	// sent during loading is dropped rather than queued.
    	if(((LEDControlTabFragmentActivityBase)getActivity()).isProgressShowing() == false){
    		
    		((LEDControlTabFragmentActivityBase)getActivity()).showProgressDialog(getString(R.string.txt_Loading));
    		CloudApi.sendDataAsync(address, command, 4, new ControlOperationCallback(this));
        }
    }
    
    public final LEDControlTabFragmentActivityBase getTabActivity(){
    	return (LEDControlTabFragmentActivityBase)this.getActivity();
    }
    
    public final void startTask(int period, int count){
        // Stopping the old sender first guarantees at most one sender at a time. The new
        // ControlDataReceiver is started with the given period and count.
        if(pendingTask != null){
            pendingTask.stop();
            pendingTask = null;
        }
        pendingTask = new ControlDataReceiver(this);
        pendingTask.start(period,count);
    }
    
    public final void sendBytes(byte[] bytes){
        if(pendingTask != null){
            // Without a running task the bytes are silently discarded.
            pendingTask.enqueue(bytes);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(getArguments() != null){
        	// The arguments must contain AddressList whenever they are non-null. The list is
        	// copied into a fresh String array.
        	ArrayList addressArray = getArguments().getStringArrayList("AddressList");
            addresses = new String[addressArray.size()];
            addresses = (String[])addressArray.toArray(addresses);
            deviceType = getArguments().getInt("DeviceType");
            remoteControl = getArguments().getBoolean("IsRemoteControl",false);
            minVersion = getArguments().getInt("MinDeviceVersion");
        }
        // The fields are filled before super.onCreate, so they are already set for anything that
        // runs during it.
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public void onDestroy() {    
        // Safe to repeat after onDestroyView has already released the task, because a null task is
        // skipped.
        releaseTask();
        super.onDestroy();
    }
}
