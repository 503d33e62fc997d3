/*
 * Keeps the timer mode picker's flipper in step with the segment group: colour returns to page 0
 * through resetToColor, and built-in shows page 1, the function panel.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.widget.RadioGroup;

import com.ixrafen.LEDWifiIxraFen.R;

final class ModeCheckedListener implements RadioGroup.OnCheckedChangeListener
{
  final TimerModePickerPopup owner;

  ModeCheckedListener(TimerModePickerPopup pickerPopup) {
      this.owner = pickerPopup;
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
