/*
 * Shows the speed seek bar's value in the activity's label, counting from one, while the user
 * drags. It sends the mode to the device only when the drag ends.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.widget.SeekBar;

final class SeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {

    final CustomEditModeActivity activity;

    SeekBarListener(CustomEditModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // The label is one-based: progress 0 shows "1" and progress 9 shows "10".
        this.activity.speedValueText.setText(String.valueOf(bar.getProgress() + 1));
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        // The label is refreshed once more before sendMode, so the shown value matches the one
        // that is sent.
        this.activity.speedValueText.setText(String.valueOf(bar.getProgress() + 1));
        CustomEditModeActivity.sendMode(this.activity);
    }
}
