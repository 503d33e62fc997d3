package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;

/**
 * Forwards a click on the owner's control as a committed value, after decreaseProgress has updated the
 * owner.
 */
final class AdjustableClickListener implements View.OnClickListener
{
    final SeekBarAdjustableView owner;
    
    AdjustableClickListener(final SeekBarAdjustableView owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(final View view) {
        this.owner.decreaseProgress();
        if (this.owner.callback != null) {
            // Progress is divided by 100, so progress 50 reports 0.5. Nothing is reported when no
            // callback is set.
            this.owner.callback.onValueCommitted(this.owner.seekBarSpeed.getProgress() / 100.0f);
        }
    }
}
