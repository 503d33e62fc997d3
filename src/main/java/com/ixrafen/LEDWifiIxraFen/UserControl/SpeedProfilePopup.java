/*
 * Abstract popup for choosing the speed of a CCT pattern, which reports the result through
 * onSpeedConfirmed. The constructor uses cctId to pick the control: for 11 it shows three speed
 * labels and marks one. For any other id it shows a seek bar, and for 12 and 13 it also shows the
 * matching pattern name. The field speed is shared with SpeedProfileClickListener and
 * SpeedSeekBarListener, which overwrite it on each choice, and confirm reports whatever they wrote
 * last.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.R;

import smb.android.controls.LayoutHolder;

public abstract class SpeedProfilePopup extends LayoutHolder
{

    View anchorView;
    PopupWindow popup;
    TextView slowText;
    TextView mediumText;
    TextView quickText;
    TextView patternText;
    private SeekBar speedBar;
    TextView sebChangeText;
    /**
     * Holds a tier of 1 to 3 in the label view, and the 0-based seek bar position otherwise; the
     * seek bar text shows that position plus one.
     */
    int speed = 0;
    private View welcomeLayout;
    private View jubilantLayout;
    Context context4;

    /**
     * Field initializers run after super(baseContext) returns and before the constructor body, so
     * this listener already exists when the body attaches it.
     */
    private View.OnClickListener clickListener = new SpeedProfileClickListener(this);
    /**
     * The parameter speed shadows the field, so the body writes this.speed; cctId chooses between
     * the label view and the seek bar view.
     */
    public SpeedProfilePopup(Context baseContext, int speed, int cctId)
    {
    	super(baseContext);   
    	this.context4 = baseContext;   
    	inflateView(R.layout.uc_pop_custom_cct_profileslight_speed);
    	
    	getView().findViewById(R.id.uc_pop_custom_cct_profileslight_speed_btnConfirm).setOnClickListener(clickListener);
    	getView().findViewById(R.id.uc_pop_custom_cct_profileslight_speed_btnCancel).setOnClickListener(clickListener);
    	welcomeLayout = getView().findViewById(R.id.uc_pop_custom_cct_profileslight_speed_layoutWelcome);
    	jubilantLayout = getView().findViewById(R.id.uc_pop_custom_cct_profileslight_speed_layoutJubilant);
    	patternText = (TextView)getView().findViewById(R.id.uc_pop_custom_cct_profileslight_speed_tvPattern);
    	slowText = (TextView)getView().findViewById(R.id.uc_pop_custom_cct_profileslight_speed_tvSlow);
    	mediumText = (TextView)getView().findViewById(R.id.uc_pop_custom_cct_profileslight_speed_tvMedium);
    	quickText = (TextView)getView().findViewById(R.id.uc_pop_custom_cct_profileslight_speed_tvQuick);
    	sebChangeText = (TextView)getView().findViewById(R.id.uc_pop_custom_cct_profileslight_speed_tvSebChange);
    	speedBar = (SeekBar)getView().findViewById(R.id.uc_pop_custom_cct_profileslight_speed_seekbar);
    	slowText.setOnClickListener(clickListener);
    	mediumText.setOnClickListener(clickListener);
    	quickText.setOnClickListener(clickListener);
    	speedBar.setOnSeekBarChangeListener(new SpeedSeekBarListener(this));
    	// The welcome pattern offers three fixed speeds; the others use the seek bar
    	if(cctId == 11){
    		patternText.setText(context4.getText(R.string.TaB_CCT_welcome));
    		welcomeLayout.setVisibility(View.VISIBLE);
    		jubilantLayout.setVisibility(View.GONE);
    		// Only 1, 2 and 3 are kept; any other value, such as 0 or 7, falls back to 2 with the
    		// medium label highlighted.
    		if(speed == 1){
    			this.speed = speed;
    			slowText.setBackgroundResource(R.drawable.sel_shape_prifileslight_selectebg);
    		}else  if(speed == 2){
    			this.speed = speed;
    			mediumText.setBackgroundResource(R.drawable.sel_shape_prifileslight_selectebg);
    		}else  if(speed == 3){
    			this.speed = speed;
    			quickText.setBackgroundResource(R.drawable.sel_shape_prifileslight_selectebg);
    		}else{
    			this.speed = 2;
    			mediumText.setBackgroundResource(R.drawable.sel_shape_prifileslight_selectebg);
    		}

    		
    		
    	}else{
    		// For example, -1 gives progress 7 and the text ": 8", while 4 gives progress 4 and ":
    		// 5".
    		if(speed == -1){
        		this.speed = 7;
    		}else{
        		this.speed = speed;
    		}      		
			// The seek bar listener is already attached, so if this changes the progress, it
			// rewrites speed and the text with the same values.
			speedBar.setProgress(this.speed);
			sebChangeText.setText(": "+String.valueOf(this.speed+1));

    		// Ids other than 12 and 13 leave the pattern text and the layout visibility as they
    		// were inflated.
    		if(cctId == 12) {
    			patternText.setText(context4.getText(R.string.TaB_CCT_jubilant));
        		welcomeLayout.setVisibility(View.GONE);
        		jubilantLayout.setVisibility(View.VISIBLE);
            } 
    		if(cctId == 13) {
    			patternText.setText(context4.getText(R.string.TaB_CCT_recreation));
        		welcomeLayout.setVisibility(View.GONE);
        		jubilantLayout.setVisibility(View.VISIBLE);
    		}
    		
    	}

    }
    
    public final void show(final View anchorView)
    {
    	this.anchorView = anchorView;
        // Each call replaces the stored window with a new full-screen, focusable one centred in
        // the anchor's window.
        popup = new PopupWindow(getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
  	    // A grey fill at alpha 200 dims the screen behind the popup.
  	    popup.setBackgroundDrawable(new ColorDrawable(Color.argb(200, 100, 100, 100)));
        popup.setOutsideTouchable(false);
        popup.setFocusable(true);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
    }
    
    public abstract void onSpeedConfirmed(final int mSpeed);
}
