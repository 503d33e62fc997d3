package com.ixrafen.LEDWifiIxraFen.UserControl;

import com.ixrafen.LEDWifiIxraFen.View.ValueChangeListener2;

/**
 * Bridges step events from the owner's stepper to the owner's callback, after decreaseProgress has run.
 */
final class AdjustableCallback implements ValueChangeListener2
{
    final SeekBarAdjustableView owner;
    
    AdjustableCallback(final SeekBarAdjustableView owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onLongPressStart() {
        this.owner.decreaseProgress();
        if (this.owner.callback != null) {
            this.owner.callback.onValueCommitted(this.owner.seekBarSpeed.getProgress() / 100.0f);
        }
    }
    
    @Override
    public final void onLongPressRepeat() {
        // The changing callback fires only when decreaseProgress returns true. The step-changed path
        // reports progress with no such check.
        if (this.owner.decreaseProgress() && this.owner.callback != null) {
            this.owner.callback.onValueChanging(this.owner.seekBarSpeed.getProgress() / 100.0f);
        }
    }
}
