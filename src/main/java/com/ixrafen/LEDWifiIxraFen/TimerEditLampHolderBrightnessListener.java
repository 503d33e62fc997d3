/*
 * Turns the brightness slider's percentage into a byte level on the lamp-holder timer item and
 * shows the percentage next to the slider.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.widget.SeekBar;

/**
 * Listener for brightness seekbar.
 */
final class TimerEditLampHolderBrightnessListener implements SeekBar.OnSeekBarChangeListener {

    final TimerEditLampHolderActivity activity;

    TimerEditLampHolderBrightnessListener(TimerEditLampHolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags change the item, so setting progress in code does not overwrite
        // the level.
        if (fromUser) {
            // For example, progress 50 gives 0.5 × 255 = 127.5, which truncates to 127. Progress
            // 100 gives 255, which is stored in the byte as 0xFF.
            float percentage = (float) activity.lightSeekBar.getProgress() / 100.0F;
            activity.timerItem.speed = (byte) (int) (percentage * 255.0F);
            // The label shows the raw slider percentage, not the scaled byte.
            activity.lightValueView.setText(
                    new StringBuilder(String.valueOf(String.valueOf(activity.lightSeekBar.getProgress()))).append("%").toString());
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {}
}
