/*
 * Handles the warm slider of the owning CctPickerPopup, mirroring the cool listener. It reads both
 * sliders as fractions of 100, refreshes both percent labels and reports the pair through
 * onValuesChanged. In mode 0x12 or 0x25 the values are independent. In any other mode a sum above
 * 1 lowers cool, so the slider being dragged keeps its value.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.widget.SeekBar;

final class CctWarmSeekListener implements SeekBar.OnSeekBarChangeListener {

    CctWarmSeekListener(CctPickerPopup popup) {
        owner = popup;
    }

    final CctPickerPopup owner;

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Ignores calls to setProgress made in code, including the cool listener's correction of
        // this slider and the constructor's initial values.
        if(fromUser){
            float warm = (float)owner.seekBarWarm.getProgress() / 100;
            float cool = (float)owner.seekBarCool.getProgress() / 100;
            if(owner.mode == 0x12 || owner.mode == 0x25) {
                owner.tvLightWarm.setText( String.valueOf(owner.seekBarWarm.getProgress()) + "%");
                owner.tvLightCool.setText( String.valueOf(owner.seekBarCool.getProgress()) + "%");
                owner.onValuesChanged( warm, cool );
                return;
            }
            // Example: warm 80 and cool 40 sum to 1.2, so cool becomes 0.2 and its slider is set
            // to 20. That call reaches the cool listener with fromUser false, so the two listeners
            // never undo each other's changes.
            if(warm + cool > 1) {
                cool = 1 - warm;
                owner.seekBarCool.setProgress((int)(cool*100));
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
        // Runs without a fromUser check, so the final pair is corrected and reported again when
        // the drag ends.
        float warm = (float)owner.seekBarWarm.getProgress() / 100;
        float cool = (float)owner.seekBarCool.getProgress() / 100;
        if(owner.mode == 0x12 || owner.mode == 0x25) {
            owner.tvLightWarm.setText( String.valueOf(owner.seekBarWarm.getProgress()) + "%");
            owner.tvLightCool.setText( String.valueOf(owner.seekBarCool.getProgress()) + "%");
            owner.onValuesChanged( warm, cool );
            return;
        }
        if(warm + cool > 1) {
            cool = 1 - warm;
            owner.seekBarCool.setProgress((int)(cool*100));
        }
        owner.tvLightWarm.setText( String.valueOf(owner.seekBarWarm.getProgress()) + "%");
        owner.tvLightCool.setText( String.valueOf(owner.seekBarCool.getProgress()) + "%");
        owner.onValuesChanged( warm, cool );
    }
}
