package com.ixrafen.LEDWifiIxraFen.UserControl;

import com.ixrafen.LEDWifiIxraFen.View.ValueChangeListener2;

/**
 * Counterpart of AdjustableCallback that syncs through syncSecondValue instead of syncValue.
 */
final class AdjustableSecondCallback implements ValueChangeListener2
{
    final SeekBarAdjustableView owner;
    
    AdjustableSecondCallback(final SeekBarAdjustableView owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onStepChanged() {
        SeekBarAdjustableView.syncSecondValue(this.owner);
        if (this.owner.callback != null) {
            this.owner.callback.onValueCommitted(this.owner.seekBarSpeed.getProgress() / 100.0f);
        }
    }
    
    @Override
    public final void onStepCommitted() {
        // The changing callback fires only when syncSecondValue returns true. The step-changed
        // path reports without that check.
        if (SeekBarAdjustableView.syncSecondValue(this.owner) && this.owner.callback != null) {
            this.owner.callback.onValueChanging(this.owner.seekBarSpeed.getProgress() / 100.0f);
        }
    }
}
