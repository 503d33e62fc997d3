/*
 * Turns the brightness slider's 0–100 progress into a 0.0–1.0 fraction, sends it through the
 * owning activity and shows it as a label. User drags send on each step and send the resting value
 * again when the finger lifts.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.widget.SeekBar;

final class BrightnessSeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {

    final CtrlLEDBrightnessActivity owner;

    BrightnessSeekBarListener(CtrlLEDBrightnessActivity ctrlledbrightnessactivity) {
        owner = ctrlledbrightnessactivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
        // flag is fromUser, so a setProgress call from code returns here and neither sends nor
        // relabels.
        if (!flag)
            return;
        // Example: progress 75 becomes 0.75, and the label reads the brightness string, then
        // ":75%".
        float f = (float)i / 100F;
        CtrlLEDBrightnessActivity.sendBrightness(owner, f);
        StringBuilder stringbuilder = (new StringBuilder(String.valueOf(owner.getString(R.string.str_Brightness)))).append(":");
        owner.tvBrightness.setText(stringbuilder.append(i).append("%").toString());
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekbar) {
        int i = seekbar.getProgress();
        float f = (float)i / 100F;
        CtrlLEDBrightnessActivity.sendBrightness(owner, f);
        StringBuilder stringbuilder = (new StringBuilder(String.valueOf(owner.getString(R.string.str_Brightness)))).append(":");
        owner.tvBrightness.setText(stringbuilder.append(i).append("%").toString());
    }
}
