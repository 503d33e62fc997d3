/*
 * Shows the luminance bar's position as a percentage label whenever it changes, whether the user
 * moves it or code sets it; for example, progress 50 shows 50%.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.widget.SeekBar;

final class StaticLuminanceSeekListener implements SeekBar.OnSeekBarChangeListener
{
    final StaticLightPopup owner;

    StaticLuminanceSeekListener(final StaticLightPopup staticLightPopup){
    	owner = staticLightPopup;
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser)
    {      
    	// Reads the bar rather than the progress argument; inside this callback both hold the new
    	// value.
    	owner.luminanceText.setText(String.valueOf(seekBar.getProgress()+"%"));
    }
    
    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar){}

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar){}	 
  
}
