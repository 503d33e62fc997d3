/*
 * Shared click handler for every control of the speed popup. Each click first resets all three
 * speed labels to the unselected background, then the view id picks the action. Cancel closes the
 * window, confirm reports owner.speed and closes it, and a speed label highlights itself and
 * stores 1, 2 or 3.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;

import com.ixrafen.LEDWifiIxraFen.R;

final class SpeedProfileClickListener implements View.OnClickListener
{
    final SpeedProfilePopup owner;

    SpeedProfileClickListener(final SpeedProfilePopup speedProfilePopup)
    {
      owner = speedProfilePopup;
    }

    @Override
    public final void onClick(final View view)
    {
    	  // The reset also runs for cancel and confirm, so those clicks clear the highlight before
    	  // the window closes.
    	  owner.slowText.setBackgroundResource(R.drawable.sel_shape_prifileslight_tvbg);
		  owner. mediumText.setBackgroundResource(R.drawable.sel_shape_prifileslight_tvbg);
		  owner. quickText.setBackgroundResource(R.drawable.sel_shape_prifileslight_tvbg);
        switch (view.getId())
        {
            case R.id.uc_pop_custom_cct_profileslight_speed_btnCancel: 
				 if (owner.popup != null) {
					  owner.popup.dismiss();
				 }
        	  break;         
            case R.id.uc_pop_custom_cct_profileslight_speed_btnConfirm:
            	// The reported value comes from a label (1 to 3) or from the seek bar listener
            	// (its 0-based progress), whichever wrote owner.speed last.
            	owner.onSpeedConfirmed(owner.speed);
				 if (owner.popup != null) {
					 owner.popup.dismiss();
				 }
        	  break;              		  
            case R.id.uc_pop_custom_cct_profileslight_speed_tvSlow:
    			owner.slowText.setBackgroundResource(R.drawable.sel_shape_prifileslight_selectebg);
    			owner.speed = 1;
        	  break;            	 
            case R.id.uc_pop_custom_cct_profileslight_speed_tvMedium:
        		owner.mediumText.setBackgroundResource(R.drawable.sel_shape_prifileslight_selectebg);
        		owner.speed = 2;
        	  break;             	  
            case R.id.uc_pop_custom_cct_profileslight_speed_tvQuick:
            	owner.quickText.setBackgroundResource(R.drawable.sel_shape_prifileslight_selectebg);
            	owner.speed = 3;
        	  break; 
            default:
        	  break;
        }        	
    }

}
