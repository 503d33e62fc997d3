package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.view.View;

/**
 * Same as the first click listener, but it syncs through increaseProgress instead of decreaseProgress.
 */
final class AdjustableSecondClickListener implements View.OnClickListener
{
    final SeekBarAdjustableView owner;
    
    AdjustableSecondClickListener(final SeekBarAdjustableView owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(final View view) {
        this.owner.increaseProgress();
        if (this.owner.callback != null) {
            // Reports progress divided by 100, so 25 becomes 0.25. Nothing is sent when no
            // callback is set.
            this.owner.callback.onValueCommitted(this.owner.seekBarSpeed.getProgress() / 100.0f);
        }
    }
}
