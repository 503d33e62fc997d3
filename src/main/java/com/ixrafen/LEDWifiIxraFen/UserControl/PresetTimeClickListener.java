/*
 * Applies a fixed timer when one of the away/sleep popup's preset labels is tapped. It ticks the
 * timer box, shows the time row, and writes the matching hours, minutes and label text, telling
 * presets apart by view id.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;

import com.ixrafen.LEDWifiIxraFen.R;

final class PresetTimeClickListener implements View.OnClickListener
{
  final AwaySleepPopup popup;

  PresetTimeClickListener(AwaySleepPopup awaySleepPopup)
  {
    this.popup = awaySleepPopup;
  }

  public final void onClick(View v)
  {
		// Ticking fires SetTimeCheckListener only if the box was unticked; the visibility line
		// below keeps the row shown either way.
		this.popup.profilesTimeCheckBox.setChecked(true);
		
		this.popup.setTimeBg.setVisibility(View.VISIBLE);
		// A preset replaces the whole time, so an earlier hour does not stay behind its minutes.
		this.popup.hours = 0;
	    // An id not listed here leaves minutes and the label unchanged, but hours is already 0.
	    switch(v.getId())
	    {
	    	case R.id.uc_pop_custom_cct_profileslight_awaysleep_tvPresetTime2 :
	    		this.popup.setTimeText.setText("2" + this.popup.context.getText(R.string.TIMER_Mintues));
	    		this.popup.minutes = 2;
	    		break;
	    	case R.id.uc_pop_custom_cct_profileslight_awaysleep_tvPresetTime5 :
	    		this.popup.setTimeText.setText("5" + this.popup.context.getText(R.string.TIMER_Mintues));
	    		this.popup.minutes = 5;
	    		break;
	    	case R.id.uc_pop_custom_cct_profileslight_awaysleep_tvPresetTimeTen :
	    		this.popup.setTimeText.setText("10" + this.popup.context.getText(R.string.TIMER_Mintues));
	    		this.popup.minutes = 10;
	    		break;
	    	case R.id.uc_pop_custom_cct_profileslight_awaysleep_tvPresetTime20 :
	    		this.popup.setTimeText.setText("20" + this.popup.context.getText(R.string.TIMER_Mintues));
	    		this.popup.minutes = 20;
	    		break;
	    	// This label and tvPresetTimeTen both set 10 minutes.
	    	case R.id.uc_pop_custom_cct_profileslight_awaysleep_tvPresetTime10 :
	    		this.popup.setTimeText.setText("10" + this.popup.context.getText(R.string.TIMER_Mintues));
	    		this.popup.minutes = 10;
	    		break;
	    	case R.id.uc_pop_custom_cct_profileslight_awaysleep_tvPresetTime30 :
	    		this.popup.setTimeText.setText("30" + this.popup.context.getText(R.string.TIMER_Mintues));
	    		this.popup.minutes = 30;
	    		break;
	    	case R.id.uc_pop_custom_cct_profileslight_awaysleep_tvPresetTime45 :
	    		this.popup.setTimeText.setText("45" + this.popup.context.getText(R.string.TIMER_Mintues));
	    		this.popup.minutes = 45;
	    		break;
	    	case R.id.uc_pop_custom_cct_profileslight_awaysleep_tvPresetTime60 :
	    		// The only preset of an hour or more: stored as 1 hour 0 minutes, which confirm
	    		// turns back into 60.
	    		this.popup.setTimeText.setText("1" + this.popup.context.getText(R.string.TIMER_Hours) + "0" +this.popup. context.getText(R.string.TIMER_Mintues));
	    		this.popup.hours = 1;
	    		this.popup.minutes = 0;
            break;
	    }
  }
}
