/*
 * Cool-white brightness page. A brightness rate from 0 to 1 is shown as scaled white plus a
 * percentage, and commands go out either directly to every address or through the cloud to the
 * first address under a progress dialog. The command builder depends on the device type, and types
 * outside the listed sets send nothing. setBrightness maps a 0..255 level onto the display and the
 * wheel angle without sending anything.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.View.BorderTextView;
import com.ixrafen.LEDWifiIxraFen.View.HSVBrightnessWheel;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.b.command.CommandBuilder;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.b.command.ModeCommandBuilder;

import smb.android.util.ColorUtils;

public class LEDCoolWhileFragment extends LEDControlFragmentBase{
	HSVBrightnessWheel colorWheel;;
	BorderTextView previewText;
	TextView lightValue;
	ImageButton blackButton ;
	ImageButton warmButton;
	 		
	@Override
    public final void onBytes(byte[] bytes){}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstance) {
        View fragmentView = LayoutInflater.from(this.getActivity()).inflate(R.layout.fragment_coolwhite, null);
        
        colorWheel = (HSVBrightnessWheel)fragmentView.findViewById(R.id.hSVCoolColor);
        previewText = (BorderTextView)fragmentView.findViewById(R.id.tvColorPrivew);
        lightValue = (TextView)fragmentView.findViewById(R.id.tvLightValue);
        blackButton = (ImageButton)fragmentView.findViewById(R.id.imgbtnBlack);
        warmButton = (ImageButton)fragmentView.findViewById(R.id.imgbtnWarm);
        
        colorWheel.setOnAngleChangedListener(new CoolWhiteAngleListener(this));
        blackButton.setOnClickListener(new CoolWhiteButtonListener(this));
        warmButton.setOnClickListener(new CoolWhileOnClickListener(this));
        
        // The view opens showing 0% until setBrightness is called.
        showBrightness(0);
        return fragmentView;
    }
    
    @Override
    public void onDestroyView() { 
        super.onDestroyView();
    }
    
    // 更新预览颜色和百分比文字
    private void showBrightness(float rate){
    	int code = ColorUtils.applyBrightness(Color.WHITE, rate);
    	previewText.setBackgroundColor(code);
    	// The percentage is truncated, not rounded, so a rate of 0.558 shows 55%.
    	lightValue.setText(String.valueOf((int)(rate * 100)) + "%");
    }
    
    // 按设备类型直接发送亮度
    static void sendBrightness(LEDCoolWhileFragment fragment, float rate){
    	// The level is (int)(rate * 255), so a rate of 0.5 sends 127. Type 19 uses CommandBuilder,
    	// types 34, 66 and 18 use the warm colour-temperature command, 50 the bulb command and 131
    	// the speed command. The flag here is false, while the cloud variant passes true.
    	if(fragment.deviceType == 19){
    		byte[] command = CommandBuilder.getColorTempCommand(0, (int)(rate * 255.0f));
    		DeviceManager.getInstance().sendToMany(fragment.addresses, command);
    	}else if(fragment.deviceType != 34 && fragment.deviceType != 66 && fragment.deviceType != 18){
    		if(fragment.deviceType == 50){
    			byte[] command = LedCommandBuilder.getColorTempBulbWarmCommand(0, (int)(rate * 255.0f), false);
    			DeviceManager.getInstance().sendToMany(fragment.addresses, command);
    		}else if(fragment.deviceType == 131){
    			byte[] command = ModeCommandBuilder.getSpeedCommand((int)(rate * 255.0f), false);
    			DeviceManager.getInstance().sendToMany(fragment.addresses, command);
    		}
    	}else{
    		byte[] command = LedCommandBuilder.getColorTempWarmCommand(0, (int)(rate * 255.0f), false);
    		DeviceManager.getInstance().sendToMany(fragment.addresses, command);
    	}
    }
    
    static void previewBrightness(LEDCoolWhileFragment fragment, float rate){
    	// Only updates the preview and the text and sends nothing.
    	fragment.showBrightness(rate);
    }
    
    // 按设备类型通过云端发送亮度，并显示加载框
    static void sendBrightnessWithLoading(LEDCoolWhileFragment fragment, float rate){
    	// Type 19 has no branch here, so it falls into the outer branch, matches neither 50 nor
    	// 131, and sends nothing.
    	if(fragment.deviceType != 34 && fragment.deviceType != 66 && fragment.deviceType != 18){
    		if(fragment.deviceType == 50){
    			fragment.sendWithLoading(LedCommandBuilder.getColorTempBulbWarmCommand(0, (int)(rate * 255.0f), true), fragment.addresses[0]);
    		}else if(fragment.deviceType == 131){
    			fragment.sendWithLoading(ModeCommandBuilder.getSpeedCommand((int)(rate * 255.0f), true), fragment.addresses[0]);
    		}
    	}else{
    		fragment.sendWithLoading(LedCommandBuilder.getColorTempWarmCommand(0, (int)(rate * 255.0f), true), fragment.addresses[0]);
    	}
    }
    
    public final void setBrightness(int value){
    	// For example, a value of 128 gives a rate of about 0.502, which shows 50% and sets the
    	// wheel angle to round(90.35) = 90. Values above 255 give a rate above 1.
    	float rate = value / 255.0f;
    	showBrightness(rate);
    	colorWheel.setAngle(Math.round(rate * 180.0f));
    }
}
