/*
 * Compound view that pairs a SeekBar with minus and plus buttons that take long-press callbacks,
 * inflated from view_seekbar_adjustable. decreaseProgress and increaseProgress move the bar by
 * step within 0 to 100 and report whether it moved. setProgressFraction sets the bar from a value
 * between 0 and 1, and setEnabled switches the bar and both buttons together. Each button's click
 * and long-press handler receives this view.
 */
package com.ixrafen.LEDWifiIxraFen.UserControl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.ixrafen.LEDWifiIxraFen.R;
import com.ixrafen.LEDWifiIxraFen.View.LongPressImageButtom;

public class SeekBarAdjustableView extends RelativeLayout {
    public SeekBarAdjustableView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_seekbar_adjustable, this, true);

        if (!isInEditMode()) {
            btnSpeedSub = (LongPressImageButtom) findViewById(R.id.btnSpeedSub);
            btnSpeedAdd = (LongPressImageButtom) findViewById(R.id.btnSpeedAdd);
            seekBarSpeed = (SeekBar)findViewById(R.id.seekBarSpeed);
            // Field initializers run as soon as super(context, attrs) returns, so progressListener
            // and step are already set when this line runs.
            seekBarSpeed.setOnSeekBarChangeListener(progressListener);

            btnSpeedSub.setOnClickListener(new AdjustableClickListener(this));
            btnSpeedSub.setLongPressCallback(new AdjustableCallback(this));

            btnSpeedAdd.setOnClickListener(new AdjustableSecondClickListener(this));
            btnSpeedAdd.setLongPressCallback(new AdjustableSecondCallback(this));

        }
    }

    LongPressImageButtom btnSpeedSub,btnSpeedAdd;

    SeekBar seekBarSpeed;
    int step = 1;
    AdjustListener callback;

    SeekBar.OnSeekBarChangeListener progressListener = new SeekBarAdjustableListener(this);

    // Lowers the progress by one step, clamped at 0; returns false if already at 0
    boolean decreaseProgress() {
        boolean changed = true;
        int progress = seekBarSpeed.getProgress();
        // Example with step 5: progress 3 drops to 0 through the middle branch, and progress 0
        // returns false. setProgress made in code reports fromUser false to progressListener.
        if (progress - step >= 0) {
            seekBarSpeed.setProgress(progress - step);
        } else if (progress > 0) {
            seekBarSpeed.setProgress(0);
        } else {
            changed = false;
        }
        return changed;
    }

    // Raises the progress by one step, clamped at 100; returns false if already at 100
    boolean increaseProgress() {
        boolean changed = true;
        int progress = seekBarSpeed.getProgress();
        // Example with step 5: progress 98 rises to 100, and progress 100 returns false. The limit
        // 100 is fixed in the code, so the bar's maximum is taken to be 100.
        if (step + progress <= 100) {
            seekBarSpeed.setProgress(progress + step);
        } else if (progress < 100) {
            seekBarSpeed.setProgress(100);
        } else {
            changed = false;
        }
        return changed;
    }

    final public void setProgressFraction(float value)
    {
        // The fraction is truncated, so 0.456 gives 45.
        seekBarSpeed.setProgress((int)(value*100));
    }
    final public void setCallback(AdjustListener callback) {
        this.callback = callback;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.btnSpeedSub.setEnabled(enabled);
        this.btnSpeedAdd.setEnabled(enabled);
        this.seekBarSpeed.setEnabled(enabled);
        // The children are switched before super, so a single call enables or disables the whole
        // control.
        super.setEnabled(enabled);
    }
}
