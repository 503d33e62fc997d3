package com.ixrafen.LEDWifiIxraFen.UserControl;

import com.ixrafen.LEDWifiIxraFen.View.ValueChangeListener2;

/**
 * Counterpart of AdjustableCallback that syncs through increaseProgress instead of decreaseProgress.
 */
final class AdjustableSecondCallback implements ValueChangeListener2
{
    final SeekBarAdjustableView owner;
    
    AdjustableSecondCallback(final SeekBarAdjustableView owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onLongPressStart() {
        this.owner.increaseProgress();
        if (this.owner.callback != null) {
            this.owner.callback.onValueCommitted(this.owner.seekBarSpeed.getProgress() / 100.0f);
        }
    }
    
    @Override
    public final void onLongPressRepeat() {
        // The changing callback fires only when increaseProgress returns true. The step-changed
        // path reports without that check.
        if (this.owner.increaseProgress() && this.owner.callback != null) {
            this.owner.callback.onValueChanging(this.owner.seekBarSpeed.getProgress() / 100.0f);
        }
    }
}
