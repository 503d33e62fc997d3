/*
 * Confirm button handler of the static light popup: it reads both seek bars, reports warm, cool
 * and luminance through onConfirm, then closes the window.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;

final class StaticConfirmClickListener implements View.OnClickListener
{
    final StaticLightPopup owner;

    StaticConfirmClickListener(final StaticLightPopup staticLightPopup){
    	owner = staticLightPopup;
    }

    @Override
    public final void onClick(final View view)
    {      
    	int progressWarm = owner.warmBar.getProgress();
    	// Cool is the complement of warm on a 0 to 100 scale, so warm 15 gives cool 85.
    	int progressCool = 100 - owner.warmBar.getProgress();
    	int progressLuminance = owner.luminanceBar.getProgress();
    	  owner.onConfirm(progressWarm,progressCool,progressLuminance);
			 if(owner. popup != null){
				 owner.popup.dismiss();
			 }	        	
    }	 
  
}
