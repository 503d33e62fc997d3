/*
 * Abstract popup for a static CCT pattern, with a warm/cool balance bar and a luminance bar, that
 * reports through onConfirm. The constructor inflates the layout and attaches listeners that keep
 * the percentage labels in step with the bars. It then loads a preset chosen by cctId and lets
 * non-negative cool and warm arguments replace it. Warm and cool share one slider: the warm bar
 * holds the warm share, and the cool share is 100 minus it, both here and in the listeners.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.R;

import smb.android.controls.LayoutHolder;

public abstract class StaticLightPopup extends LayoutHolder
{
	View anchorView;
	/**
	 * Null until show(); the cancel and confirm listeners skip dismiss while it is null.
	 */
	PopupWindow popup;
	TextView patternText;
	TextView warmText;
	TextView coolText;
	TextView luminanceText;
	/**
	 * Its progress is the warm percentage; cool is always shown as 100 minus it.
	 */
	SeekBar warmBar;
	SeekBar luminanceBar;
	Button cancelButton;
	Button confirmButton;
	Context context;
	
	
	public StaticLightPopup(Context baseContext, int  cool, int warm, int luminance, int cctId)
	{
		super(baseContext);
		this.context = baseContext;
		inflateView(R.layout.uc_pop_custom_cct_profileslight_static);
		
		cancelButton = (Button)getView().findViewById(R.id.uc_pop_custom_cct_profileslight_static_btnCancel);
		confirmButton = (Button)getView().findViewById(R.id.uc_pop_custom_cct_profileslight_static_btnConfirm);
		
		warmBar = (SeekBar)getView().findViewById(R.id.uc_pop_custom_cct_profileslight_static_seekBarWarm);
		luminanceBar = (SeekBar)getView().findViewById(R.id.uc_pop_custom_cct_profileslight_static_seekBarLuminance);
		
		patternText = (TextView)getView().findViewById(R.id.uc_pop_custom_cct_profileslight_static_tvPattern);
		warmText = (TextView)getView().findViewById(R.id.uc_pop_custom_cct_profileslight_static_tvLightWarm);
		coolText = (TextView)getView().findViewById(R.id.uc_pop_custom_cct_profileslight_static_tvLightCool);
		luminanceText = (TextView)getView().findViewById(R.id.uc_pop_custom_cct_profileslight_static_tvLuminance);

		cancelButton.setOnClickListener(new StaticCancelClickListener(this));
		confirmButton.setOnClickListener(new StaticConfirmClickListener(this));
		
		warmBar.setOnSeekBarChangeListener(new StaticWarmSeekListener(this));

		luminanceBar.setOnSeekBarChangeListener(new StaticLuminanceSeekListener(this));
	
		
    	// Each preset sets the pattern name, the luminance and the warm share, and writes labels
    	// that match 100 minus warm; for example, case 32 gives warm 33%, cool 67% and luminance
    	// 15.
    	switch(cctId)
    	{
    		case 14:
    			patternText.setText(context.getText(R.string.TaB_CCT_life));
    			// The listeners are attached above, but setProgress only notifies them when the
    			// value changes, so the labels are also set directly.
    			luminanceBar.setProgress(100);
    			warmBar.setProgress(0);
    			coolText.setText("100%");
        		warmText.setText("0%");
        		break ;
        		
    		case 21:
    			patternText.setText(context.getText(R.string.TaB_CCT_repast));
    			luminanceBar.setProgress(100);
    			warmBar.setProgress(95);
    			coolText.setText("5%");
        		warmText.setText("95%");
    			break ;
   
    		case 22:	
    			patternText.setText(context.getText(R.string.TaB_CCT_sweet));
    			luminanceBar.setProgress(100);
    			warmBar.setProgress(50);
    			coolText.setText("50%");
        		warmText.setText("50%");
        		break ;

    		case 23:
    			patternText.setText(context.getText(R.string.TaB_CCT_television));  
    			luminanceBar.setProgress(50);
    			warmBar.setProgress(0);
    			coolText.setText("100%");
        		warmText.setText("0%");
    			break ;

    		case 24: 
    			patternText.setText(context.getText(R.string.TaB_CCT_read)); 
    			luminanceBar.setProgress(100);
    			warmBar.setProgress(15);
    			coolText.setText("85%");
        		warmText.setText("15%");			
    			break ;

    		
    		case 31:  
    			patternText.setText(context.getText(R.string.TaB_CCT_fill));   	
    			luminanceBar.setProgress(50);
    			warmBar.setProgress(0);
    			coolText.setText("100%");
        		warmText.setText("0%");
    			break ;
    		case 32:
    			patternText.setText(context.getText(R.string.TaB_CCT_night));			
    			luminanceBar.setProgress(15);
    			warmBar.setProgress(33);
    			coolText.setText("67%");
        		warmText.setText("33%");
    			break ;
    	
    		// Any other id keeps the bar positions and labels from the layout.
    		default:
    			break ;
    	}
    	// Values passed in replace the preset of the pattern
    	if(cool >= 0 && warm >= 0){
    		luminanceBar.setProgress(luminance);
			warmBar.setProgress(cool);
			coolText.setText(warm+"%");
    		warmText.setText(cool+"%");
    	}	
	}
	
	 public final void show(final View anchorView)
	    {
	    	this.anchorView = anchorView;
	        // Each call creates a new full-screen, focusable window centred in the anchor's window
	        // and stores it for the listeners.
	        popup = new PopupWindow(getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
	        // A grey fill at alpha 200 of 255 dims what lies behind.
	        popup.setBackgroundDrawable(new ColorDrawable(Color.argb(200, 100, 100, 100)));
	        popup.setOutsideTouchable(false);
	        popup.setFocusable(true);
	        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	        popup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
	    }
	
	    /**
	     * Receives warm, cool and luminance in that order from the confirm listener, where cool
	     * always equals 100 minus warm.
	     */
	    public abstract void onConfirm(int progress, int num1, int progress1); 
	
}
