/*
 * Cancel button handler of the static light popup: it closes the window without calling onConfirm,
 * and does nothing before show() has created it.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;

final class StaticCancelClickListener implements View.OnClickListener
{
    final StaticLightPopup owner;

    StaticCancelClickListener(final StaticLightPopup staticLightPopup){
    	owner = staticLightPopup;
    }

    @Override
    public final void onClick(final View view)
    {      
		 if (owner.popup != null) {
			 owner.popup.dismiss();
		 }
    }	 
  
}
