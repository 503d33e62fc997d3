/*
 * Keeps the speed popup's stored speed and its label in step with the seek bar, both for user
 * drags and for setProgress calls in code, since fromUser is not checked.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.widget.SeekBar;

final class SpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    final SpeedProfilePopup owner;

    SpeedSeekBarListener(final SpeedProfilePopup speedProfilePopup){
    	owner = speedProfilePopup;
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser)
    {      
    	// Shown one-based but stored zero-based: progress 0 reads ": 1" and stores 0.
    	owner.sebChangeText.setText(": "+String.valueOf(progress+1));
    	owner.speed =  progress;
    }
    
    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar){}

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar){}	 
  
}
