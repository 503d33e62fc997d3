/*
 * Switches the full timer picker's flipper to match the chosen segment: colour goes through
 * resetToColor to page 0, and built-in shows page 1, the panel that was added second.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.widget.RadioGroup;

import com.ixrafen.LEDWifiIxraFen.R;

final class FullCheckedListener implements RadioGroup.OnCheckedChangeListener
{
  final TimerModeFullPickerPopup owner;

  FullCheckedListener(TimerModeFullPickerPopup popup) {
      this.owner = popup;
  }

  public final void onCheckedChanged(RadioGroup group, int checkedId)
  {
      if (checkedId == R.id.rdbtnColor) {
          this.owner.resetToColor(); 
      }
      else if(checkedId == R.id.rdbtnBuiltIn)
      {
    	  this.owner.flipper.setDisplayedChild(1);
          this.owner.modeGroup.check(R.id.rdbtnBuiltIn);
      }
      
  }
}
