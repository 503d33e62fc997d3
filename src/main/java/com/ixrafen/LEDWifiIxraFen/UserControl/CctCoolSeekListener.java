/*
 * Handles the cool slider of the owning CctPickerPopup. It reads both sliders as fractions of 100,
 * refreshes both percent labels and reports the pair through onValuesChanged. In mode 0x12 or 0x25
 * the two values are independent. In any other mode a sum above 1 is capped by lowering warm, so
 * the slider being dragged keeps its value.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.widget.SeekBar;

final class CctCoolSeekListener implements SeekBar.OnSeekBarChangeListener {

    CctCoolSeekListener(CctPickerPopup popup) {
        owner = popup;
    }

    final CctPickerPopup owner;

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Calls to setProgress made in code arrive with fromUser false and are ignored here, so
        // the constructor's initial values are not reported.
        if(fromUser){
            float warm = (float)owner.seekBarWarm.getProgress() / 100;
            float cool = (float)owner.seekBarCool.getProgress() / 100;
            if(owner.mode == 0x12 || owner.mode == 0x25) {
                owner.tvLightWarm.setText( String.valueOf(owner.seekBarWarm.getProgress()) + "%");
                owner.tvLightCool.setText( String.valueOf(owner.seekBarCool.getProgress()) + "%");
                owner.onValuesChanged( warm, cool );
                return;
            }
            // Example: warm 70 and cool 50 sum to 1.2, so warm becomes 0.5 and its slider is set
            // to 50. That call reaches the warm listener with fromUser false, so the warm listener
            // does not adjust cool in return.
            if(warm + cool > 1) {
                warm = 1 - cool;
                owner.seekBarWarm.setProgress((int)(warm*100));
            }
            owner.tvLightWarm.setText( String.valueOf(owner.seekBarWarm.getProgress()) + "%");
            owner.tvLightCool.setText( String.valueOf(owner.seekBarCool.getProgress()) + "%");
            owner.onValuesChanged( warm, cool );
        }
    }
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Runs without a fromUser check, so the final pair is corrected and reported once more
        // when the drag ends.
        float warm = (float)owner.seekBarWarm.getProgress() / 100;
        float cool = (float)owner.seekBarCool.getProgress() / 100;
        if(owner.mode == 0x12 || owner.mode == 0x25) {
            owner.tvLightWarm.setText( String.valueOf(owner.seekBarWarm.getProgress()) + "%");
            owner.tvLightCool.setText( String.valueOf(owner.seekBarCool.getProgress()) + "%");
            owner.onValuesChanged( warm, cool );
            return;
        }
        if(warm + cool > 1) {
            warm = 1 - cool;
            owner.seekBarWarm.setProgress((int)(warm*100));
        }
        owner.tvLightWarm.setText( String.valueOf(owner.seekBarWarm.getProgress()) + "%");
        owner.tvLightCool.setText( String.valueOf(owner.seekBarCool.getProgress()) + "%");
        owner.onValuesChanged( warm, cool );
    }
}
