/*
 * Abstract full-screen progress dialog. The constructor inflates the layout and wires the cancel
 * button; callers then set the title and progress, and show() opens the window. The subclass's
 * onCancel runs only from the cancel button, not from dismiss(), so code that closes the popup
 * itself gets no cancel notice.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.R;

import smb.android.controls.LayoutHolder;

public abstract class ProgressPopup extends LayoutHolder
{
    
	/**
	 * Null until show(); dismiss() and the cancel listener both check for that.
	 */
	PopupWindow popup;
    Button cancelButton;
    ProgressBar progressBar;
    TextView titleText;
    
    
    public ProgressPopup(Context baseContext)
    {
    	super(baseContext);
    	
    	inflateView(R.layout.uc_pop_progress);
    	titleText = (TextView)getView().findViewById(R.id.tvTitle);
    	cancelButton = (Button)getView().findViewById(R.id.btnCancel);
    	progressBar = (ProgressBar)getView().findViewById(R.id.progressBar1);
    	
        cancelButton.setOnClickListener(new ProgressCancelListener(this));
    }
    
    public final void setProgress(final int progress)
    {
    	// Passed on unchanged; ProgressBar itself clamps the value to its 0 to max range.
    	progressBar.setProgress(progress);
    }
    
    public final void show(View anchorView)
    {
    	popup = new PopupWindow(getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
  	    // A grey fill at alpha 200 dims the screen behind the dialog.
  	    popup.setBackgroundDrawable(new ColorDrawable(Color.argb(200, 100, 100, 100)));
        popup.setOutsideTouchable(false);
        popup.setFocusable(true);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
    }
    
    public abstract void onCancel();

	public final void setTitle(String string) {
		titleText.setText(string);
	}
	
	public final void dismiss() {
		// Calling this before show() does nothing.
		if (popup != null) {
			popup.dismiss();
		}
	}
  
}
