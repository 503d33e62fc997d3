/*
 * Abstract full-screen colour picker that gives its subclass the chosen colour through
 * onColorSelected. The constructor inflates the layout and chains the listeners. The wheel's
 * colour goes to the value slider, and the slider's result is stored in selectedColor and shown in
 * the preview view and the RGB display. The confirm button then reports selectedColor. show() must
 * run before the buttons can close anything, because it creates the window they dismiss.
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

import com.ixrafen.LEDWifiIxraFen.R;
import com.ixrafen.LEDWifiIxraFen.View.HSVColorWheel;
import com.ixrafen.LEDWifiIxraFen.View.HSVValueSlider;
import com.ixrafen.LEDWifiIxraFen.View.RGBView;

import smb.android.controls.LayoutHolder;

public abstract class ColorPickerPopup extends LayoutHolder
{
    
	/**
	 * Null until show(); each call to show() replaces it with a new window.
	 */
	PopupWindow popup;

	RGBView rgbView;
    /**
     * Written only by ColorSliderListener; if confirm is pressed before any slider change, it
     * still holds the int default 0.
     */
    int selectedColor;
    
    public ColorPickerPopup(Context baseContext)
    {
    	super(baseContext);
    	
    	inflateView(R.layout.uc_pop_seletor_color);
    	
    	Button cancelButton = (Button)getView().findViewById(R.id.uc_pop_seletor_color_btnCancel);
    	Button confirmButton = (Button)getView().findViewById(R.id.uc_pop_seletor_color_btnConfirm);
    	rgbView = (RGBView)getView().findViewById(R.id.uc_pop_seletor_color_rGBView1);
    	HSVColorWheel hsvColorWheel =
    			(HSVColorWheel)getView().findViewById(R.id.uc_pop_seletor_color_hSVColorWheel1);
        HSVValueSlider hsvValueSlider = 
        		(HSVValueSlider)getView().findViewById(R.id.uc_pop_seletor_color_HSVValueSlider);
        
        View selectColorView =
        		getView().findViewById(R.id.uc_pop_seletor_color_selectColorView);
        
        // The wheel never sets selectedColor itself; it only forwards its colour to the slider.
        hsvColorWheel.setOnColorSelectedListener(new ColorWheelListener(this, hsvValueSlider));
        hsvValueSlider.setColorListener(new ColorSliderListener(this, selectColorView));
        cancelButton.setOnClickListener(new ColorPickerCancelListener(this));
        confirmButton.setOnClickListener(new ColorPickerConfirmListener(this));
    }
    
    public final void show(final View anchorView)
    {
    	popup = new PopupWindow(getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
  	    // A grey fill at alpha 200 of 255 covers the screen behind the picker.
  	    popup.setBackgroundDrawable(new ColorDrawable(Color.argb(200, 100, 100, 100)));
        popup.setOutsideTouchable(false);
        popup.setFocusable(true);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
    }
  
    public abstract void onColorSelected(final Integer color);
  
}
