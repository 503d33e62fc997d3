/*
 * Keeps the warm and cool labels of the static light popup in step with the single warm bar, both
 * for user changes and for changes made in code.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.widget.SeekBar;

final class StaticWarmSeekListener implements SeekBar.OnSeekBarChangeListener
{
    final StaticLightPopup owner;

    StaticWarmSeekListener(final StaticLightPopup staticLightPopup){
    	owner = staticLightPopup;
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser)
    {      
    	owner.warmText.setText(String.valueOf(seekBar.getProgress())+"%");
    	// Cool is derived as 100 minus warm, so progress 15 shows warm 15% and cool 85%.
    	owner.coolText.setText(String.valueOf(100-seekBar.getProgress()+"%"));
    }
    
    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar){}

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar){}	 
  
}
